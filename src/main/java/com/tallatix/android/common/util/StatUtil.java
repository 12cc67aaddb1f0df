/*
 * Events go only to the info log; nothing is sent or stored.
 */
package com.tallatix.android.common.util;

import android.util.Log;

/** Records usage events in the log under the tag "StatUtil". */
public class StatUtil {

    public static void onEvent(String name) {
        Log.i("StatUtil", name);
    }
}
