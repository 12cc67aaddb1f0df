/*
 * Stores the book bar's button list in the yutang_button table and reads it back in the saved
 * order. Each call opens and closes its own DatabaseHelper, so no connection is kept between
 * calls.
 */
package com.tallatix.android.common.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallatix.android.model.YuTangNativeButton;

import java.util.ArrayList;
import java.util.List;

/** The book bar's buttons, kept between starts. */
public class YuTangButtonDao {

    public void saveButtons(List<YuTangNativeButton> buttons) {
        try (DatabaseHelper helper = new DatabaseHelper()) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Clears the old rows first, so the table holds exactly the last list saved; an empty
            // list leaves it empty.
            db.delete("yutang_button", null, null);
            for (YuTangNativeButton button : buttons) {
                db.execSQL("INSERT INTO yutang_button VALUES (?, ?)", new Object[]{button.getName(), button.getUrl()});
            }
        }
    }

    public List<YuTangNativeButton> queryButtons() {
        List<YuTangNativeButton> buttons = new ArrayList<>();
        try (DatabaseHelper helper = new DatabaseHelper();
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM yutang_button ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                buttons.add(new YuTangNativeButton(cursor.getString(0), cursor.getString(1)));
            }
        }
        return buttons;
    }
}
