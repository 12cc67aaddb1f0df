/*
 * Runs the home screen's tab switching. The tab bar's views and the tab pages are kept in two
 * parallel arrays by index, and showTab is the one path that changes the shown page; it is called
 * with 0 on creation and on each tap. Only one page is visible at a time, while the others stay
 * added but hidden, so their state survives.
 */
package com.tallatix.android.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.view.homepage.tabs.BaseTabFragment;
import com.tallatix.android.view.homepage.tabs.BookStoreBrowserFragment;
import com.tallatix.android.view.homepage.tabs.ExploreFragment;
import com.tallatix.android.view.homepage.tabs.YuTangQaFragment;
import com.tallatix.mmshuwu.R;

/**
 * The launcher: the home tabs 书城, 发现 and 书吧 over a tab bar. A tab's page is added when first
 * chosen; choosing the shown tab again scrolls it to the top.
 */
public class TDMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * In the same order as tabs: the view at index i shows page i.
     */
    private static final int[] TAB_IDS = {R.id.tab_bookstore, R.id.tab_explore, R.id.tab_qa};

    /**
     * Created with the activity, and added to the fragment manager only when first shown.
     */
    private final BaseTabFragment[] tabs = {new BookStoreBrowserFragment(), new ExploreFragment(), new YuTangQaFragment()};

    /**
     * Starts at -1 so that the first showTab has nothing to hide.
     */
    private int current = -1;

    private boolean touchLocked;

    /** The dot on the 书吧 tab. */
    public View messageDot;

    /** The popup shown over the main screen, if any. */
    public Dialog popupDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        messageDot = findViewById(R.id.message_dot);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Taps are ignored while setTouchLocked(true) is in force.
            if (TAB_IDS[i] == v.getId() && !touchLocked) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Choosing the shown tab again scrolls it instead of switching.
        if (index == current) {
            tabs[index].scrollToTop();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        // A hidden page is shown again rather than added again, since adding a fragment that is
        // already added fails.
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.main_content, tabs[index]);
        }
        // commitNow applies at once, so isAdded is already true on the next call and a quick
        // second tap cannot add the page twice.
        transaction.commitNow();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
    }

    /** While locked, the tab bar ignores taps. */
    public void setTouchLocked(boolean locked) {
        touchLocked = locked;
    }

    public void openBrowser(String url, String title) {
        startActivity(AppUtil.createPopBrowser(url).putExtra("title", title));
    }

    public void openInBrowser(String url) {
        openBrowser(url, null);
    }
}
