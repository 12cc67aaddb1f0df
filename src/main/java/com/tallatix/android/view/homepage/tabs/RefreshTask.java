/*
 * Runnable that calls refreshPage on its book-store fragment; initWebView posts it 800 ms after
 * setup.
 */
package com.tallatix.android.view.homepage.tabs;

class RefreshTask implements Runnable {

    final BookStoreBrowserFragment owner;

    RefreshTask(BookStoreBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshPage();
    }
}
