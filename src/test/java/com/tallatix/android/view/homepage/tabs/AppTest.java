/*
 * Each test gets a fresh local HTTP server, whose address is stored as "server_url" before any
 * screen starts so that the app's requests reach it. After each test the main screen is destroyed
 * and the server is stopped. The helpers read started screens from the application's shadow, find
 * tab fragments, cut the network and run the main looper until a server answer lands.
 */
package com.tallatix.android.view.homepage.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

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

/** Starts TDMainActivity as the app does, against the stand-in server. */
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
        // The controller is null when the test never started the main screen.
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

    <T> T tab(Class<T> type) {
        // Returns null when no fragment of that class has been added yet, as with ExploreFragment
        // before its tab is tapped.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each intent is seen only once; null means
        // nothing was started.
        return shadowOf(ApplicationData.instance).getNextStartedActivity();
    }

    /** The screen started last: its class's simple name and "url" extra. */
    static String opened() {
        Intent intent = nextStarted();
        return intent.getComponent().getClassName().replaceAll(".*\\.", "")
                + (intent.hasExtra("url") ? " " + intent.getStringExtra("url") : "");
    }

    static void goOffline() {
        shadowOf(ApplicationData.instance.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Runs the main thread until the server's answer makes the condition hold. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first. At most 1000 rounds of a 10 ms sleep, about 10 seconds,
        // give the server thread time to answer before idle runs the posted callbacks.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
