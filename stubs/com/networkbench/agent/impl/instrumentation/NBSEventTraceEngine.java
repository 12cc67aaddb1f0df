package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for an outside performance monitor's click tracing, which is not served: it logs each
 * click trace under the tag "NBSEventTrace" with the view, the handler and how long it took.
 */
public class NBSEventTraceEngine {

    private static View view;

    private static Object handler;

    private static long start;

    public static void onClickEventEnter(View v, Object h) {
        view = v;
        handler = h;
        start = SystemClock.uptimeMillis();
    }

    public static void onClickEventExit() {
        Log.i("NBSEventTrace", view + " in " + handler.getClass().getSimpleName() + ": "
                + (SystemClock.uptimeMillis() - start) + " ms");
    }
}
