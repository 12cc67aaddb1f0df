/*
 * Re-runs YuTangQaFragment.loadData when the status view reports status 32, which is the status
 * loadData sets when no buttons are cached.
 */
package com.tallatix.android.view.homepage.tabs;

import com.tallatix.android.view.customControls.TDStatusView;

class StatusListener implements TDStatusView.OnStatusListener {

    final YuTangQaFragment owner;

    StatusListener(YuTangQaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(int status, boolean strong) {
        if (status == 32) {
            owner.loadData();
        }
    }
}
