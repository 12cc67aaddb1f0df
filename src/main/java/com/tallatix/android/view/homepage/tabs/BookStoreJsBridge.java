/*
 * Exposes native actions to the book-store page's scripts for BookStoreBrowserFragment, acting
 * through the fragment's activity and handler.
 */
package com.tallatix.android.view.homepage.tabs;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.TDMainActivity;
import com.tallatix.android.view.account.LoginActivity;
import com.tallatix.android.view.bookstore.TaduNativeInterface;
import com.tallatix.mmshuwu.R;

class BookStoreJsBridge extends TaduNativeInterface {

    final BookStoreBrowserFragment owner;

    BookStoreJsBridge(BookStoreBrowserFragment fragment, BaseActivity activity) {
        super(activity);
        owner = fragment;
    }

    /**
     * Page title changes are ignored in this tab.
     */
    @Override
    @JavascriptInterface
    public void changeTitle(String title) {
        // do nothing
    }

    /**
     * 限制首页 TAB 点击
     */
    @Override
    @JavascriptInterface
    public void lockTouchEvent() {
        ((TDMainActivity) owner.activity).setTouchLocked(true);
    }

    /**
     * Clears the touch lock that lockTouchEvent sets; both cast the activity to TDMainActivity.
     */
    @Override
    @JavascriptInterface
    public void releaseTouchEvent() {
        ((TDMainActivity) owner.activity).setTouchLocked(false);

    }

    @Override
    @JavascriptInterface
    public void showNetworkAnomaly() {
        // Bridge calls arrive on a WebView background thread, so the error-page load is posted to
        // the fragment's handler rather than run here.
        owner.handler.post(() -> owner.loadUrl("file:///android_asset/pages/error_page.html"));
    }

    @Override
    @JavascriptInterface
    public void showLogin() {
        // Opens LoginActivity with a custom enter and exit animation.
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.anim_popup_down_enter, R.anim.slide_out_left);
    }

    /**
     * Delegates unchanged to the base class; overridden here to carry the JavascriptInterface
     * annotation for the page.
     */
    @Override
    @JavascriptInterface
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    @JavascriptInterface
    public int verifyBookInBookrack(String bookId) {
        return super.verifyBookInBookrack(bookId);
    }

    @Override
    @JavascriptInterface
    public void doCopy(String code) {
        super.doCopy(code);
    }
}
