/*
 * Checks the bookstore tab's WebView through its shadow: the last URL loaded, the headers sent,
 * and what its client does with a followed link. Each test resets the fragment's static login flag
 * by reflection, since statics outlast a test, and then starts the main screen signed out. signIn
 * completes the LoginActivity the app asked for. pop follows a store book link into
 * BrowserActivity and, if given one, a link inside it.
 */
package com.tallatix.android.view.homepage.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.tallatix.android.common.database.DatabaseHelper;
import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.android.view.account.LoginActivity;
import com.tallatix.android.view.browser.BrowserActivity;
import com.tallatix.android.view.browser.customControls.TDWebView;
import com.tallatix.mmshuwu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 2 to 5: the 书城 tab's page, login state, links and page script bridge. */
public class BookStoreTest extends AppTest {

    static final String PAGES = "file:///android_asset/pages/";

    BookStoreBrowserFragment store;

    WebView web;

    @Before
    public void startSignedOut() throws Exception {
        // The field is static, so set is given null as its target.
        Field recorded = BookStoreBrowserFragment.class.getDeclaredField("loginConfirmed");
        recorded.setAccessible(true);
        recorded.set(null, false);
        startMain();
        store = tab(BookStoreBrowserFragment.class);
        web = store.webView.getWebView();
    }

    String shown() {
        return shadowOf(web).getLastLoadedUrl();
    }

    String channel(int innerParam) {
        // innerParam counts store loads: the first load is 1 and each later onShow or reload adds
        // one, so 98 more shows reach 99.
        return server.url() + "/android/channel/?v=1.0&readLike=3&age=0&_innerParam=" + innerParam
                + "&platform=android&appVersion=1.0";
    }

    boolean follow(WebView page, String link) {
        // Calls the client directly; true means the app took the link instead of letting the page
        // load it.
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
    }

    static void signIn() {
        // Starts the login screen from the intent the app just started and taps the first view of
        // its content.
        ViewGroup content = start(LoginActivity.class, nextStarted()).findViewById(android.R.id.content);
        content.getChildAt(0).performClick();
    }

    /** Follows a store link to the pop browser, and there the link, if any. */
    Activity pop(String link) {
        follow(web, server.url() + "/android/book/1");
        Activity pop = start(BrowserActivity.class, nextStarted());
        // This is the LinearLayout that BrowserActivity built; its last child is the TDWebView.
        ViewGroup root = (ViewGroup) ((ViewGroup) pop.findViewById(android.R.id.content)).getChildAt(0);
        if (link != null) {
            follow(((TDWebView) root.getChildAt(root.getChildCount() - 1)).getWebView(), link);
        }
        return pop;
    }

    @Test
    public void loadsStorePage() {
        // The first show stores today's date under the user's "task_open_bookstore " key.
        assertEquals(AppUtil.getCurrentDate(), PreferenceUtil.getString(PreferenceUtil.buildUserKey("task_open_bookstore ")));
        assertEquals(PAGES + "default_page.html", shown());
        // The default page shows first, and the channel page follows within 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(channel(1), shown());
        assertEquals("1.0", shadowOf(web).getLastAdditionalHttpHeaders().get("version"));
        assertTrue(CookieManager.getInstance().getCookie(server.url()).contains("sessionid="));
        for (int i = 2; i <= 99; i++) {
            store.onShow();
        }
        assertEquals(channel(99), shown());
        // This event starts the count again at 1, and reload then moves it on to 2.
        EventBus.getDefault().post("event_update_bookstore");
        assertEquals(channel(1), shown());
        store.reload();
        assertEquals(channel(2), shown());
        store.onShareFinish(3);
        assertEquals("javascript:shareFinish(3);", shown());
        goOffline();
        store.onShow();
        // When offline, a show loads the error page instead of the channel.
        assertEquals(PAGES + "error_page.html", shown());
    }

    @Test
    public void checksLoginUntilSignedIn() {
        // Signed out, refreshPage starts LoginActivity, which signIn then takes. Once signed in,
        // refreshPage starts nothing and sends a sessionid header.
        store.refreshPage();
        signIn();
        store.refreshPage();
        assertNull(nextStarted());
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().get("sessionid").isEmpty());
    }

    @Test
    public void opensLinks() {
        String other = "https://example.org/a";
        // An outside link is always taken; when signed out, the app asks for login first.
        assertTrue(follow(web, other));
        // Closing login without signing in drops the link.
        start(LoginActivity.class, nextStarted()).finish();
        assertNull(nextStarted());
        follow(web, other);
        // Signing in then opens the held link in BrowserActivity titled "书城".
        signIn();
        assertEquals("书城", nextStarted().getStringExtra("title"));
        follow(web, other);
        assertEquals("BrowserActivity " + other, opened());

        // Ending the pop browser through the closing link leaves the store page as it was. Ending
        // it any other way, with or without a followed link, reloads the channel with the next
        // count.
        assertTrue(pop(server.url() + "/close_popBrower").isFinishing());
        assertEquals(PAGES + "default_page.html", shown());
        pop(server.url() + "/android/book/2").finish();
        assertEquals(channel(1), shown());
        pop(null).finish();
        assertEquals(channel(2), shown());
    }

    @Test
    public void answersPageScript() throws Exception {
        BookStoreJsBridge bridge = (BookStoreJsBridge) shadowOf(web).getJavascriptInterface("TaduNative");
        // While touch is locked, tapping another tab does not switch, and ExploreFragment is never
        // added.
        bridge.lockTouchEvent();
        main.findViewById(R.id.tab_explore).performClick();
        assertNull(tab(ExploreFragment.class));
        bridge.releaseTouchEvent();
        main.findViewById(R.id.tab_explore).performClick();
        assertNotNull(tab(ExploreFragment.class));
        // When called off the main thread, the error page only appears once the looper runs, so
        // the bridge posts its work to the main thread.
        java.util.concurrent.CompletableFuture.runAsync(bridge::showNetworkAnomaly).get();
        assertEquals(PAGES + "default_page.html", shown());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGES + "error_page.html", shown());
        bridge.showLogin();
        assertEquals("LoginActivity", opened());
        // The login screen comes up with the popup-down enter animation.
        assertEquals(R.anim.anim_popup_down_enter, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        bridge.showToast("已加入");
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
        // verifyBookInBookrack gives 1 for an id in the bookrack table and 0 otherwise.
        new DatabaseHelper().getWritableDatabase().execSQL("INSERT INTO bookrack VALUES ('42')");
        assertEquals(1, bridge.verifyBookInBookrack("42"));
        assertEquals(0, bridge.verifyBookInBookrack("7"));
        bridge.doCopy("code");
        assertEquals("code", main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    }
}
