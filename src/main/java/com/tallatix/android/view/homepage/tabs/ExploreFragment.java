/*
 * Builds the explore tab from seven entries. Each entry logs a statistics event on tap and then
 * opens a screen, an in-app browser page or a popup browser. The tab lifecycle hooks do nothing
 * here, and the String event subscriber ignores every event.
 */
package com.tallatix.android.view.homepage.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.manager.TabConfigManager;
import com.tallatix.android.common.util.AppConstants;
import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.common.util.StatUtil;
import com.tallatix.android.view.TDMainActivity;
import com.tallatix.android.view.bookstore.BookStoreTabs;
import com.tallatix.android.view.bookstore.CategoryActivity;
import com.tallatix.android.view.bookstore.RankingListActivity;
import com.tallatix.android.view.bookstore.yutang.YuTangActivity;
import com.tallatix.android.view.listPage.ShareBookListActivity;
import com.tallatix.mmshuwu.R;

import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class ExploreFragment extends BaseTabFragment implements View.OnClickListener {

    private int columnCount;


    public static Fragment newInstance() {
        return new ExploreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        columnCount = 3;
        return inflater.inflate(R.layout.fragment_tab_explore, container, false);
    }

    /**
     * Every entry shares this fragment as its click listener, and onClick dispatches by view id.
     */
    @Override
    public void initView() {
        rootView.findViewById(R.id.find_fenlei).setOnClickListener(this);
        rootView.findViewById(R.id.find_paihang).setOnClickListener(this);
        rootView.findViewById(R.id.find_gongxiangshudan).setOnClickListener(this);
        rootView.findViewById(R.id.find_mianfei).setOnClickListener(this);
        rootView.findViewById(R.id.find_qitawangzhan).setOnClickListener(this);
        rootView.findViewById(R.id.find_shuhuangshenqi).setOnClickListener(this);
        rootView.findViewById(R.id.find_shuba).setOnClickListener(this);
    }

    @Override
    public void onFirstShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void scrollToTop() {

    }

    /**
     * The trace engine's enter and exit calls bracket the whole switch, so each tap is traced,
     * including ids with no case.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The category, ranking and shared book-list entries start their own activities.
            case R.id.find_fenlei:
                StatUtil.onEvent("discovery_category");
                startActivity(new Intent(activity, CategoryActivity.class));
                break;
            case R.id.find_paihang:
                StatUtil.onEvent("discovery_rankinglist");
                startActivity(new Intent(activity, RankingListActivity.class));
                break;
            case R.id.find_gongxiangshudan:
                StatUtil.onEvent("discovery_booklist");
                startActivity(new Intent(activity, ShareBookListActivity.class));
                break;
            // The free-reading page is a built full URL opened in the main activity's browser;
            // this case and the next cast the activity to TDMainActivity.
            case R.id.find_mianfei:
                StatUtil.onEvent("discovery_free");
                ((TDMainActivity)activity).openInBrowser(AppUtil.buildFullUrl(AppConstants.URL_AD_FREE));
                break;
            // Opens the server's /android/cpzone/ path.
            case R.id.find_qitawangzhan:
                StatUtil.onEvent("discovery_CP");
                ((TDMainActivity)activity).openInBrowser(AppUtil.buildServerUrl("/android/cpzone/"));
                break;
            // YuTangActivity is started with the extra from set to 13.
            case R.id.find_shuhuangshenqi:
                StatUtil.onEvent("discovery_yutang");
                Intent intent = new Intent(activity, YuTangActivity.class);
                intent.putExtra("from", 13);
                startActivity(intent);
                break;
            // The book-bar popup uses the URL configured for the 书吧 tab in TabConfigManager, so it
            // follows the same config as that book-store tab.
            case R.id.find_shuba:
                StatUtil.onEvent("discovery_bookbar");
                activity.openPopBrowser(AppUtil.createPopBrowser(
                        TabConfigManager.getInstance().getTabConfig(BookStoreTabs.Tab.书吧).getTabUrl()));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe
    public void onEventMainThread(String action) {

    }


}
