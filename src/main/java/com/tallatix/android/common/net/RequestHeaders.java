/*
 * Builds the HTTP header map for a page load from the shared user state and the app version.
 */
package com.tallatix.android.common.net;

import android.text.TextUtils;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {

    /**
     * The headers sent with a page load: the session id, the app version and, when not empty,
     * the referer.
     */
    public static Map<String, String> build(String referer) {
        Map<String, String> headers = new HashMap<>();
        // A signed-out user still sends the header, with an empty session id; a missing version
        // name likewise sends an empty string.
        headers.put("sessionid", ApplicationData.instance.getUserInfo().getSessionId());
        headers.put("version", AppUtil.getVersion());
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }
}
