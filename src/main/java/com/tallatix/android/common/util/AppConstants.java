package com.tallatix.android.common.util;

public class AppConstants {

    /**
     * Server path of the free books page.
     */
    public static final String URL_AD_FREE = "/android/free/";
}
