package com.tallatix.android.view.homepage.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.mmshuwu.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Job 1, and the README's start: the home screen is drawn to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTest {

    @Test
    public void switchesTabsUnlessLocked() throws Exception {
        startMain();
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BookStoreBrowserFragment store = tab(BookStoreBrowserFragment.class);
        assertEquals(View.GONE, main.messageDot.getVisibility());
        assertTrue(main.findViewById(R.id.tab_bookstore).isSelected());

        main.findViewById(R.id.tab_explore).performClick();
        assertTrue(store.isHidden());
        assertFalse(tab(ExploreFragment.class).isHidden());

        // Shown again: onShow loads the store, onFirstShow does not run twice.
        PreferenceUtil.putString(PreferenceUtil.buildUserKey("task_open_bookstore "), null);
        main.findViewById(R.id.tab_bookstore).performClick();
        assertTrue(tab(ExploreFragment.class).isHidden());
        assertTrue(shadowOf(store.webView.getWebView()).getLastLoadedUrl().contains("_innerParam=1&"));
        assertNull(PreferenceUtil.getString(PreferenceUtil.buildUserKey("task_open_bookstore ")));

        store.webView.getWebView().scrollTo(0, 300);
        main.findViewById(R.id.tab_bookstore).performClick();
        assertEquals(0, store.webView.getWebView().getScrollY());

        main.setTouchLocked(true);
        main.findViewById(R.id.tab_qa).performClick();
        assertNull(tab(YuTangQaFragment.class));
        main.setTouchLocked(false);
        main.findViewById(R.id.tab_qa).performClick();
        assertTrue(store.isHidden());
    }
}
