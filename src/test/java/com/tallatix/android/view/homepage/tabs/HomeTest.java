/*
 * Exercises the main screen's bottom tabs with native graphics, so the laid-out decor view really
 * draws into a PNG. switchesTabs checks that the tabs hide one another, that coming back to the
 * store reloads it without a second first show, and that tapping the current tab scrolls to the
 * top. entriesLogAndOpen taps each discovery entry and matches it with the n-th StatUtil log line
 * and the screen it opened.
 */
package com.tallatix.android.view.homepage.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.mmshuwu.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Jobs 1 and 6: the home tabs and the 发现 entries. switchesTabs is the README's start: it draws
 * the home screen to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTest {

    @Test
    public void switchesTabs() throws Exception {
        startMain();
        View screen = main.getWindow().getDecorView();
        // The decor view must already be measured, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws when the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BookStoreBrowserFragment store = tab(BookStoreBrowserFragment.class);
        assertEquals(View.GONE, main.messageDot.getVisibility());

        main.findViewById(R.id.tab_explore).performClick();
        assertTrue(store.isHidden());
        assertFalse(tab(ExploreFragment.class).isHidden());

        // Shown again: onShow loads the store, onFirstShow does not run twice.
        PreferenceUtil.putString(PreferenceUtil.buildUserKey("task_open_bookstore "), null);
        main.findViewById(R.id.tab_bookstore).performClick();
        assertTrue(tab(ExploreFragment.class).isHidden());
        // The trailing & keeps 1 from matching 10 to 19.
        assertTrue(shadowOf(store.webView.getWebView()).getLastLoadedUrl().contains("_innerParam=1&"));
        // The key is still null, so onShow does not record the daily store open; only the first
        // show does.
        assertNull(PreferenceUtil.getString(PreferenceUtil.buildUserKey("task_open_bookstore ")));

        store.webView.getWebView().scrollTo(0, 300);
        // Tapping the tab that is already shown scrolls the page back to 0.
        main.findViewById(R.id.tab_bookstore).performClick();
        assertEquals(0, store.webView.getWebView().getScrollY());
    }

    @Test
    public void entriesLogAndOpen() {
        startMain();
        main.findViewById(R.id.tab_explore).performClick();
        // The three arrays are read by the same index, so they must keep the same length and
        // order.
        int[] entries = {R.id.find_fenlei, R.id.find_paihang, R.id.find_gongxiangshudan, R.id.find_mianfei,
                R.id.find_qitawangzhan, R.id.find_shuhuangshenqi, R.id.find_shuba};
        String[] events = {"discovery_category", "discovery_rankinglist", "discovery_booklist", "discovery_free",
                "discovery_CP", "discovery_yutang", "discovery_bookbar"};
        String browser = "BrowserActivity " + server.url();
        String[] screens = {"CategoryActivity", "RankingListActivity", "ShareBookListActivity",
                browser + "/android/free/?platform=android&appVersion=1.0", browser + "/android/cpzone/",
                "YuTangActivity", browser + "/android/bookbar/"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // get(i) only works while each tap logs exactly one StatUtil line.
            assertEquals(events[i], ShadowLog.getLogsForTag("StatUtil").get(i).msg);
            assertEquals(screens[i], opened());
        }
        main.findViewById(R.id.find_shuhuangshenqi).performClick();
        // Opening the entry a second time checks that it passes 13 as "from".
        assertEquals(13, nextStarted().getIntExtra("from", 0));
    }
}
