/*
 * Holds the process-wide state of the app. The Application object publishes itself in a static
 * field when created, so helpers such as AppUtil reach it without a Context. It owns one UserInfo
 * and one UrlHelper for the whole process.
 */
package com.tallatix.android.common.application;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tallatix.android.common.util.AppUtil;

import java.util.UUID;

public class ApplicationData extends Application {

    /**
     * Set in onCreate, and null until the platform has created the application, so static callers
     * must run after that.
     */
    public static ApplicationData instance;

    private final UserInfo userInfo = new UserInfo();

    private final UrlHelper urlHelper = new UrlHelper();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isConnectToNetwork() {
        // No active network gives null, which counts as not connected.
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public UrlHelper getUrlHelper() {
        return urlHelper;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Signed out, with an empty session id, until the login screen signs in. */
    public static class UserInfo {

        private String sessionId = "";

        private boolean login;

        public String getSessionId() {
            return sessionId;
        }

        public boolean isLogin() {
            return login;
        }

        /** Signs in with a new session id, which it returns. */
        public String signIn() {
            login = true;
            // A fresh random UUID on every call, so signing in again replaces the old id.
            sessionId = UUID.randomUUID().toString();
            return sessionId;
        }
    }

    /** Adds the app's common query parameters. */
    public static class UrlHelper {

        public String appendCommonParams(String url) {
            return url + (url.contains("?") ? "&" : "?") + "platform=android&appVersion=" + AppUtil.getVersion();
        }
    }
}
