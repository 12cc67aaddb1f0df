/*
 * A server path with a leading and a trailing slash, for joining to the server address with
 * AppUtil.buildServerUrl or buildFullUrl.
 */
package com.tallatix.android.common.util;

public class AppConstants {

    public static final String URL_AD_FREE = "/android/free/";
}
