/*
 * Sends links under the server root to the pop browser and returns false for any other link,
 * leaving that link to the caller.
 */
package com.tallatix.android.view.browser;

import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.view.BaseActivity;

public class BrowserLinkHandler {

    /** Opens a link of the app's server in the pop browser, told to the callback as it ends. */
    public static boolean handleUrl(BaseActivity activity, String url, CallBackInterface callBack) {
        if (!url.startsWith(AppUtil.buildServerUrl("/"))) {
            return false;
        }
        // This is a static slot, so a second call made before the first browser ends replaces this
        // callback.
        BaseActivity.nextCallBack = callBack;
        activity.openPopBrowser(AppUtil.createPopBrowser(url));
        return true;
    }
}
