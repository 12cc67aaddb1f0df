/*
 * Common base for the screens' page-script bridge objects. It holds the screen it belongs to and
 * carries out the calls shared by all pages. Title, touch lock, network error and login handling
 * are left to subclasses.
 */
package com.tallatix.android.view.bookstore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;

import com.tallatix.android.common.database.DatabaseHelper;
import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.view.BaseActivity;

/** Base of the page script bridges: what every page may call, and what each screen defines. */
public abstract class TaduNativeInterface {

    protected final BaseActivity activity;

    public TaduNativeInterface(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void changeTitle(String title);

    public abstract void lockTouchEvent();

    public abstract void releaseTouchEvent();

    public abstract void showNetworkAnomaly();

    public abstract void showLogin();

    public void showToast(String msg) {
        // Bridge calls can arrive off the main thread, so the toast is posted to it.
        activity.runOnUiThread(() -> AppUtil.showToast(msg, false));
    }

    /** 1 when the book is on the user's shelf, else 0. */
    public int verifyBookInBookrack(String bookId) {
        // Opens a fresh helper on every call. The book id is bound as a parameter, so it is
        // matched literally, and any matching row gives 1.
        try (DatabaseHelper helper = new DatabaseHelper();
             Cursor cursor = helper.getReadableDatabase().rawQuery(
                     "SELECT 1 FROM bookrack WHERE book_id = ?", new String[]{bookId})) {
            return cursor.moveToFirst() ? 1 : 0;
        }
    }

    public void doCopy(String code) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", code));
    }
}
