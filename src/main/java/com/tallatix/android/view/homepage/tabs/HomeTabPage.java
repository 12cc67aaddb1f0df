/*
 * Contract for a home-screen tab page: touch locking, reloading, data and badge refresh, selection
 * and visibility callbacks, and access to its content view and main activity.
 */
package com.tallatix.android.view.homepage.tabs;

import android.view.View;

import com.tallatix.android.view.TDMainActivity;

public interface HomeTabPage {
    void setTouchLocked(boolean locked);
    void reloadPage();

    void onDataChanged();
    View getContentView();
    void onTabSelected();
    void onTabUnselected();
    void refreshBadge();

    /**
     * 获取 activity
     */
    TDMainActivity getMainActivity();

    void onPageVisible();
    void onPageHidden();
}
