/*
 * Static helpers built on the application object: server URLs from a stored setting, the version
 * name, dates, logging and toasts. All of them go through ApplicationData.instance, so none can
 * run before the application is created.
 */
package com.tallatix.android.common.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.view.browser.BrowserActivity;
import com.tallatix.mmshuwu.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

    public static ApplicationData getApp() {
        return ApplicationData.instance;
    }

    /** The "server_url" setting, else its default resource, followed by the path. */
    public static String buildServerUrl(String path) {
        String server = PreferenceUtil.getString("server_url");
        return (server == null ? getApp().getString(R.string.server_url) : server) + path;
    }

    public static String buildFullUrl(String path) {
        // Puts the common query parameters after the server URL; "/x/" becomes the server address,
        // then "/x/?platform=android&appVersion=", then the version.
        return getApp().getUrlHelper().appendCommonParams(buildServerUrl(path));
    }

    /** The browser screen at the url, for BaseActivity.openPopBrowser. */
    public static Intent createPopBrowser(String url) {
        return new Intent(getApp(), BrowserActivity.class).putExtra("url", url);
    }

    public static String getVersion() {
        try {
            return getApp().getPackageManager().getPackageInfo(getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reported as empty rather than null, so callers can put it straight into headers and
            // URLs.
            return "";
        }
    }

    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII whatever the device language. The result is a
        // four-digit year, a two-digit month and a two-digit day joined by hyphens, in the
        // device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showToast(String msg, boolean longTime) {
        // Uses the application context, so a toast can show without a screen. It must be called on
        // the main thread, which is why TaduNativeInterface posts it there.
        Toast.makeText(getApp(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
