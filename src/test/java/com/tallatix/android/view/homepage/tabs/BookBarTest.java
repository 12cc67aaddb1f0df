/*
 * Drives the bar tab against the local server. It covers a failed first load and the tap to retry,
 * tabs built from the server's buttons and cut to the page size, and the copy kept for a later
 * start. It also covers the action buttons and popup, and the tip dialog that asks the server to
 * open. Every test first shows the tab by tapping it on the main screen.
 */
package com.tallatix.android.view.homepage.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.mmshuwu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 7 to 9: the 书吧 tab's pages, its actions and openYuTang.
 */
public class BookBarTest extends AppTest {

    YuTangQaFragment bar;

    void showBar() {
        startMain();
        main.findViewById(R.id.tab_qa).performClick();
        bar = tab(YuTangQaFragment.class);
    }

    String titles() {
        // The sliding tab view's first child holds one TextView per tab. The titles are joined
        // with a trailing space, so three buttons give "推荐 热门 最新 ".
        ViewGroup strip = (ViewGroup) ((ViewGroup) bar.findView(R.id.sliding_tabs)).getChildAt(0);
        String titles = "";
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles += ((TextView) strip.getChildAt(i)).getText() + " ";
        }
        return titles;
    }

    /** Waits for an answer that changes nothing. */
    static void settle() throws InterruptedException {
        // A fixed wait is used because await needs a condition that turns true, and here nothing
        // should change.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsServerBarThenCache() throws Exception {
        JsonObject data = server.bar;
        // With no bar, the server answers with data null, so the first load shows the failure
        // text.
        server.bar = null;
        showBar();
        TextView status = (TextView) bar.findView(R.id.status);
        settle();
        assertEquals("加载失败，点击重试", status.getText());
        // Before any data arrives, a sub page opens nothing.
        bar.openSubPage(1);
        assertNull(nextStarted());
        server.bar = data;
        status.performClick();
        await(() -> status.getVisibility() == View.GONE);
        assertEquals("推荐 热门 最新 ", titles());
        // The first page's url comes from the first button of the server's bar.
        assertEquals(server.url() + "/bookbar/recommend", bar.getChildFragmentManager().getFragments().get(0).getArguments().getString("url"));
        assertEquals(View.VISIBLE, main.messageDot.getVisibility());
        assertEquals(server.url() + "/bookbar", PreferenceUtil.getString("yutang_book_bar_url"));
        // The server keeps only the first pageSize buttons, so the reload after each event shows
        // one tab, then two.
        bar.setPageSize(1);
        EventBus.getDefault().post("yutang_choice_label");
        await(() -> titles().equals("推荐 "));
        bar.setPageSize(2);
        EventBus.getDefault().post("event_reset_user_info_data");
        await(() -> titles().equals("推荐 热门 "));
        bar.setPagingEnabled(false);
        // With paging off, the pager does not take a touch down.
        assertFalse(bar.findView(R.id.pager).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));

        // Next start: the cached pages show at once, and a server error changes nothing.
        controller.destroy();
        // No context answers under /missing, so the next request fails.
        PreferenceUtil.putString("server_url", server.url() + "/missing");
        showBar();
        // These titles show before any answer, so they come from the copy kept by the last load,
        // the two-tab one, and the failed request leaves them in place.
        assertEquals("推荐 热门 ", titles());
        settle();
        assertEquals("推荐 热门 ", titles());
    }

    @Test
    public void opensActions() throws Exception {
        showBar();
        bar.findView(R.id.yutang_choice).performClick();
        assertEquals("YuTangChoiceHobbyActivity", opened());
        await(() -> bar.barResult != null);
        View question = bar.findView(R.id.question);
        // The question button hides while its popup is up. It shows again once the popup's first
        // item is tapped and the looper runs.
        question.performClick();
        assertEquals(View.GONE, question.getVisibility());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertSame(popup, main.popupDialog);
        ((ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, question.getVisibility());
        assertEquals("BrowserActivity " + server.url() + "/bookbar/answer", opened());
        // Sub pages 2 and 3 open BrowserActivity without the reload item and without the bar.
        bar.openSubPage(2);
        assertFalse(nextStarted().getBooleanExtra("menu", true));
        bar.openSubPage(3);
        assertFalse(nextStarted().getBooleanExtra("toolbar", true));
        goOffline();
        // When offline, the sub page opens nothing and a toast reports the network error.
        bar.openSubPage(4);
        assertNull(nextStarted());
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensYuTang() throws Exception {
        showBar();
        bar.showTipDialog();
        // Cancel only closes the dialog and sends nothing to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        bar.showTipDialog();
        // Go shows a progress dialog until the server's open answer arrives, so the server counts
        // exactly one open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在打开", shadowOf(progress).getMessage());
        await(() -> !progress.isShowing());
        assertEquals(1, server.opened);
    }
}
