/*
 * Opens the app's single SQLite file through the framework helper, which runs onCreate to make
 * both tables the first time the file is opened.
 */
package com.tallatix.android.common.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallatix.android.common.util.AppUtil;

/** The app's database: the book bar's buttons and the books on the user's shelf. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper() {
        // Uses the application object as its context, so it must not be built before
        // ApplicationData.onCreate.
        super(AppUtil.getApp(), "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE yutang_button (name TEXT, url TEXT)");
        // book_id is the primary key, so a book is on the shelf at most once.
        db.execSQL("CREATE TABLE bookrack (book_id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
