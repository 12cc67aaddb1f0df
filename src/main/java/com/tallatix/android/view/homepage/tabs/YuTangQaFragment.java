/*
 * Shows the YuTang book bar as a sliding-tab pager with one YuTangBarFragment per bar button.
 * loadData first shows the buttons cached in YuTangButtonDao along with the book-bar domain stored
 * in preferences. fetchBarData then requests fresh data, and BarResultCallback stores barResult
 * and bookbarUrl and rebuilds the pager. barResult then drives hasNewMessage and the URLs
 * openSubPage opens, each built as the domain plus a relative path. The status view shows 48 while
 * loading and 32 when nothing is cached, and StatusListener re-runs loadData on 32.
 */
package com.tallatix.android.view.homepage.tabs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.database.YuTangButtonDao;
import com.tallatix.android.common.net.api.ApiClient;
import com.tallatix.android.common.net.api.BaseCallback;
import com.tallatix.android.common.net.api.service.YuTangService;
import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.YuTangNativeButton;
import com.tallatix.android.model.json.result.YuTangNativeBarResult;
import com.tallatix.android.model.json.result.YuTangOpenResult;
import com.tallatix.android.view.TDMainActivity;
import com.tallatix.android.view.bookstore.adapter.BaseFragmentAdapter;
import com.tallatix.android.view.bookstore.widget.InterceptLayoutViewPager;
import com.tallatix.android.view.bookstore.widget.SlidingTabLayout;
import com.tallatix.android.view.bookstore.yutang.YuTangBarFragment;
import com.tallatix.android.view.bookstore.yutang.YuTangChoiceHobbyActivity;
import com.tallatix.android.view.bookstore.yutang.YuTangQuestionDialog;
import com.tallatix.android.view.customControls.TDStatusView;
import com.tallatix.android.view.dialog.CommonDialog;
import com.tallatix.mmshuwu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class YuTangQaFragment extends BaseTabFragment implements View.OnClickListener, YuTangBarFragment.BarCallback {

    private InterceptLayoutViewPager viewPager;

    private SlidingTabLayout tabLayout;

    /**
     * Replaced with a new adapter every time showButtons gets past its checks.
     */
    YuTangPagerAdapter pagerAdapter;

    /**
     * Null until the first successful fetch; until then openSubPage does nothing and hasNewMessage
     * returns false.
     */
    public YuTangNativeBarResult barResult;

    /**
     * Backing list that the pager adapter reads by position; showButtons refills it in place
     * rather than swapping in a new list.
     */
    private List<YuTangNativeButton> buttons = new ArrayList<>();

    /** 书吧域名地址 **/
    String bookbarUrl;

    YuTangQuestionDialog questionDialog;

    TDStatusView statusView;

    /**
     * Sent as the page size of the bar request, so setPageSize only affects fetches made after it.
     */
    int pageSize = 10;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public static Fragment newInstance() {
        return new YuTangQaFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_qa, container, false);
    }

    /**
     * Unregisters from EventBus on destroy, so String events stop reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        statusView = rootView.findViewById(R.id.status);
        viewPager = rootView.findViewById(R.id.pager);
        tabLayout = rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.yutang_tab_indicator, R.id.yutang_tab_title);
        tabLayout.setIndicatorWidthScale(0.9F);
        tabLayout.setSelectedIndicatorColors(new int[] { getResources().getColor(R.color.title_text_color_selcted) });
        tabLayout.setDistributeEvenly(false);
        tabLayout.setTitleBold(true);

        tabLayout.setOnPageChangeListener(pageChangeListener);
        rootView.findViewById(R.id.yutang_choice).setOnClickListener(this);
        rootView.findViewById(R.id.question).setOnClickListener(this);

        statusView.setOnStatusListener(statusListener);

        loadData();
    }
    
    /**
     * Status 48 is set first. With cached buttons, the status view is hidden and the cache is
     * shown; otherwise status 32 is set. The network fetch runs in both cases, so cached tabs can
     * be replaced once the response arrives.
     */
    public void loadData() {
        statusView.setStatus(48);
        // Cached buttons only appear when a domain was also stored, because showButtons returns
        // early while bookbarUrl is empty.
        bookbarUrl = PreferenceUtil.getString("yutang_book_bar_url");
        List<YuTangNativeButton> cached = new YuTangButtonDao().queryButtons();
        if (cached!=null && cached.size()>0){
            statusView.setVisibility(View.GONE);
            showButtons(cached);
        }else {
            statusView.setStatus(32);
        }
        fetchBarData();
    }

    /**
     * Asks YuTangService for the bar with pageSize and the activity's mUserBehavior;
     * BarResultCallback applies the response to this fragment.
     */
    public void fetchBarData() {
        Call<RetrofitResult<YuTangNativeBarResult>> call =
                new ApiClient().with(null).create(YuTangService.class).getNativeBar(pageSize, activity.mUserBehavior);
        activity.addCall(call);
        call.enqueue(new BarResultCallback(this));
    }

    /**
     * Does nothing for a null or empty list, or while bookbarUrl is empty, and leaves any earlier
     * pager as it was. Otherwise it copies the buttons into this.buttons and attaches a fresh
     * adapter built on the child fragment manager.
     */
    public void showButtons(List<YuTangNativeButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
        }
        if (bookbarUrl == null || bookbarUrl.length() == 0) {
            return;
        }
        this.buttons.clear();
        for (YuTangNativeButton button : buttons) {
            this.buttons.add(button);
        }

        pagerAdapter = new YuTangPagerAdapter(getChildFragmentManager());

        // The page count is given to the pager before the adapter is attached and before the tab
        // strip binds to it.
        viewPager.setPageCount(this.buttons.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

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
     * Maps each position to the button at that index: the button's URL becomes the page fragment
     * and its name becomes the tab title.
     */
    public class YuTangPagerAdapter extends BaseFragmentAdapter {

        public YuTangPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            return YuTangBarFragment.newInstance(buttons.get(position).getUrl());
        }

        @Override
        public int getCount() {
            return buttons.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return buttons.get(position).getName();
        }

    }

    /**
     * All callbacks are empty; it is attached to the tab strip in initView.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * viewPager is only assigned in initView, so this must not run before the views exist.
     */
    public void setPagingEnabled(boolean enabled) {
        viewPager.setScrollEnabled(enabled);
    }

    /**
     * Child bar pages are always allowed to refresh; the refresh notification itself is ignored.
     */
    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public void onBarRefresh() {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.yutang_choice:
                startActivity(new Intent(activity, YuTangChoiceHobbyActivity.class));
                break;
            case R.id.question:
                showQuestionDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hides the question button while the dialog is open and shows it again from the dismiss
     * listener.
     */
    public void showQuestionDialog() {
        rootView.findViewById(R.id.question).setVisibility(View.GONE);
        questionDialog = new YuTangQuestionDialog(this);
        questionDialog.init();
        questionDialog.showAt(findView(R.id.yutang_layout));
        questionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rootView.findViewById(R.id.question).setVisibility(View.VISIBLE);
            }
        });
    }

    TDStatusView.OnStatusListener statusListener = new StatusListener(this);

    /**
     * Null when there is no activity or the activity is not a TDMainActivity; callers check for
     * null before touching main-activity views.
     */
    final TDMainActivity getMainActivity() {
        if(activity!=null && activity instanceof TDMainActivity){
            return (TDMainActivity) activity;
        }else {
            return null;
        }
    }
    /**
     * Offline, it only shows a toast. With no barResult yet it does nothing. Otherwise it
     * dismisses the main activity's popup dialog and opens one of four bar pages, each URL being
     * the book-bar domain followed by that page's path.
     */
    public void openSubPage(int type) {
        if (!AppUtil.getApp().isConnectToNetwork()) {
            AppUtil.showToast("网络异常，请检查网络", false);
            return;
        }
        if (barResult != null) {
            if(getMainActivity()!=null){
                TDMainActivity mainActivity = getMainActivity();
                if (mainActivity.popupDialog!=null){
                    mainActivity.popupDialog.dismiss();
                }
            }
            // Type 1 is answers, 2 is messages, 3 is my page and 4 is questions. The matching
            // is*Screen flag picks a popup browser without a toolbar, otherwise one without a
            // menu. For example, domain d plus answer path /a opens d/a. Other types open nothing.
            switch (type) {
                case 1:
                    if (barResult.isAnswerScreen()) {
                        activity.openPopBrowserWithoutToorbar(this.barResult.getBookbarDomain()+this.barResult.getAnswerUrl());
                    } else {
                        activity.openPopBrowserWithoutMenu(this.barResult.getBookbarDomain()+this.barResult.getAnswerUrl());
                    }
                    break;
                case 2:
                    if (barResult.isMessageScreen()) {
                        activity.openPopBrowserWithoutToorbar(this.barResult.getBookbarDomain()+this.barResult.getMessageUrl());
                    } else {
                        activity.openPopBrowserWithoutMenu(this.barResult.getBookbarDomain()+this.barResult.getMessageUrl());
                    }
                    break;
                case 3:

                    if (barResult.isMyScreen()) {
                        activity.openPopBrowserWithoutToorbar(this.barResult.getBookbarDomain()+this.barResult.getMyUrl());
                    } else {
                        activity.openPopBrowserWithoutMenu(this.barResult.getBookbarDomain()+this.barResult.getMyUrl());
                    }
                    break;
                case 4:
                    if (barResult.isQuestionScreen()) {
                        activity.openPopBrowserWithoutToorbar(this.barResult.getBookbarDomain()+this.barResult.getQuestionUrl());
                    } else {
                        activity.openPopBrowserWithoutMenu(this.barResult.getBookbarDomain()+this.barResult.getQuestionUrl());
                    }
                    break;
            }
        }
    }

    /**
     * Only getIsHadMessage() equal to 1 counts as new messages; returns false before any
     * successful fetch.
     */
    public boolean hasNewMessage() {
        return barResult != null && barResult.getIsHadMessage() == 1;
    }

    /**
     * Resetting user info or picking a label both re-fetch the bar, on the thread that posts the
     * event.
     */
    @Subscribe
    public void onEventMainThread(String action) {
        if (TextUtils.equals(action, "event_reset_user_info_data")) {
            fetchBarData();
        }
    }

    @Subscribe
    public void onEvent(String action) {
        if (TextUtils.equals(action, "yutang_choice_label")) {
            fetchBarData();
        }
    }

    /**
     * Sends the open request with a progress dialog that setDialog sets up using the text 正在打开;
     * both result handlers are empty, so nothing follows the reply here.
     */
    public void openYuTang() {
        Call<RetrofitResult<YuTangOpenResult>> call =
                new ApiClient().with(null).create(YuTangService.class).openYuTang();
        BaseCallback<YuTangOpenResult> callback = new BaseCallback<YuTangOpenResult>() {
            @Override
            public void onSuccess(RetrofitResult<YuTangOpenResult> retrofitResult) {
            }

            @Override
            public void onError(Throwable t, Response<RetrofitResult<YuTangOpenResult>> response) {
            }
        };
        callback.setDialog(activity, call, "正在打开", true);
        activity.addCall(call);
        call.enqueue(callback);
    }

    /**
     * Cancel only dismisses the dialog; go dismisses it and then calls openYuTang.
     */
    final void showTipDialog() {
        final CommonDialog tipDialog = new CommonDialog(activity, R.style.TANUNCStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_yutang_toase, null);
        tipDialog.setView(view);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                openYuTang();
            }
        });
        tipDialog.show();
    }
}
