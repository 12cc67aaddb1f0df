/*
 * Reads and writes strings in the app's default shared preferences.
 */
package com.tallatix.android.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtil.getApp());
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences().edit().putString(key, value).apply();
    }

    public static void putValue(String key, String value) {
        putString(key, value);
    }

    public static String getString(String key) {
        // Null when the key was never stored, which buildServerUrl treats as a cue to use the
        // default.
        return preferences().getString(key, null);
    }

    /** The key followed by the user's session id, empty when signed out. */
    public static String buildUserKey(String key) {
        // With a session id of abc, "bar_" gives "bar_abc"; when signed out the result is the key
        // alone, shared by all signed-out use.
        return key + AppUtil.getApp().getUserInfo().getSessionId();
    }
}
