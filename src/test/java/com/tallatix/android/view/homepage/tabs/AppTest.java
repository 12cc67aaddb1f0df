package com.tallatix.android.view.homepage.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.android.view.TDMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.YuTangServer;

/**
 * Starts TDMainActivity as the app does, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    YuTangServer server;

    ActivityController<TDMainActivity> controller;

    TDMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = new YuTangServer();
        PreferenceUtil.putString("server_url", server.url());
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    void startMain() {
        controller = Robolectric.buildActivity(TDMainActivity.class).setup();
        main = controller.get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static Intent nextStarted() {
        return shadowOf(ApplicationData.instance).getNextStartedActivity();
    }

    static void goOffline() {
        shadowOf((ConnectivityManager) ApplicationData.instance.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Runs the main thread until the condition holds, for the server's answers. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
