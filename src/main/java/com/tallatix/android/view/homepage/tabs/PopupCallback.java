/*
 * Reacts to a popup's result for BookStoreBrowserFragment: null refreshes the page, a result
 * ending in close_popBrower leaves the page as it is, and any other result forces a store reload.
 */
package com.tallatix.android.view.homepage.tabs;

import com.tallatix.android.model.CallBackInterface;

class PopupCallback implements CallBackInterface {

    final BookStoreBrowserFragment owner;

    PopupCallback(BookStoreBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object callBack(Object object) {
        if (object != null) {
            if (!String.valueOf(object).endsWith("close_popBrower")) {
                owner.loadStoreUrl(true);
            }
        } else {
            owner.refreshPage();
        }
        return null;
    }
}
