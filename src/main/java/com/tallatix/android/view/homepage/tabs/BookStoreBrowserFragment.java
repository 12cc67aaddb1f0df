/*
 * Shows the book store as a web page in a TDWebView built in code. Setup loads a bundled default
 * page, and 800 ms later refreshPage replaces it with the bundled error page when offline, or
 * otherwise with the channel URL plus a version query and a rotating _innerParam counter. Every
 * load passes through loadUrlWithHeaders, which adds common parameters and syncs cookies when the
 * session cookie is missing. Tapped links never navigate the WebView itself; they go to
 * BrowserLinkHandler or to a login-gated browser. The page calls back through BookStoreJsBridge,
 * and PopupCallback reloads the store after popups.
 */
package com.tallatix.android.view.homepage.tabs;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.net.LoginChecker;
import com.tallatix.android.common.net.RequestHeaders;
import com.tallatix.android.common.util.AppUtil;
import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.view.TDMainActivity;
import com.tallatix.android.view.bookstore.BookStoreTabs;
import com.tallatix.android.view.browser.BrowserLinkHandler;
import com.tallatix.android.view.browser.customControls.TDWebView;
import com.tallatix.mmshuwu.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class BookStoreBrowserFragment extends BaseTabFragment {

    private static final String TAG = "tadu:BookStoreBrowerFragment";

    /**
     * Counter parameter added to store URLs so that successive loads of the same tab carry
     * different URLs.
     */
    private static final String INNER_PARAM = "_innerParam";

    TDWebView webView;

    ProgressBar progressBar;

    /**
     * Static, so one confirmed login covers every instance; the shown code only ever sets it to
     * true.
     */
    private static boolean loginConfirmed = false;

    public static Fragment newInstance() {
        return new BookStoreBrowserFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bookstore_brower_fragment_layout, container, false);
    }

    @Override
    public void initView() {
        progressBar = rootView.findViewById(R.id.bookstore_secondbrowser_title_pb);
        initWebView();
    }

    /**
     * Records today's date under a per-user key the first time the tab is shown.
     */
    @Override
    public void onFirstShow() {
        // 数据统计
        PreferenceUtil.putValue(PreferenceUtil.buildUserKey("task_open_bookstore "), AppUtil.getCurrentDate());
    }

    @Override
    public void onHide() {

    }

    /**
     * Reloads on every show with a forced store load, or with the error page when offline.
     */
    @Override
    public void onShow() {
        refreshPage();
    }

    @Override
    public void scrollToTop() {
        if (webView != null) {
            webView.getWebView().scrollTo(0, 0);
        }
    }

    @Subscribe
    public void onEventMainThread(String action) {
        // Bookstore update events reload without forcing, and they are ignored before the WebView
        // exists.
        if (TextUtils.equals("event_update_bookstore", action)) {
            if (webView != null) {
                if (!AppUtil.getApp().isConnectToNetwork()) {
                    loadUrl("file:///android_asset/pages/error_page.html");
                } else {
                    loadStoreUrl(false);
                }
            }
        }
    }

    private void initWebView() {
        webView = new TDWebView(activity.getApplicationContext());
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) rootView).addView(webView, 0, params);
        // The bundled placeholder page shows until the delayed refresh at the end of setup loads
        // the store.
        loadUrl("file:///android_asset/pages/default_page.html");
        WebSettings settings = webView.getWebView().getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Images load automatically from KitKat on; on older versions automatic image loading is
        // turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webView.setOnPageListener(new TDWebView.OnPageListener() {
            @Override
            public void onPageStarted() {
                AppUtil.log(TAG, "onPageStart");

            }

            @Override
            public void onPageFinished() {
                AppUtil.log(TAG, "onPageFinishend");
            }
        });
        // handleLink returns true on every path, so the WebView never follows a tapped link
        // itself.
        webView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleLink(url);
            }
        });
        webView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AppUtil.log(TAG, "Web Load" + newProgress);
            }
        });
        // Page scripts reach BookStoreJsBridge under the name TaduNative.
        webView.getWebView().addJavascriptInterface(new BookStoreJsBridge(this, activity), "TaduNative");
        // The first store load runs 800 ms after setup through RefreshTask and replaces the
        // placeholder page.
        handler.postDelayed(refreshRunnable, 800);
    }

    /**
     * Created when the fragment is constructed and bound to that thread's looper; it carries the
     * delayed first refresh and the bridge's posted error-page loads.
     */
    Handler handler = new Handler();
    Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            refreshPage();
        }
    };


    boolean forceReload = false;
    long loadTimeout = 10 * 1000;

    /**
     * Loads url and stores the final URL, with common parameters appended, as the WebView's tag.
     * The two bundled asset pages skip both the parameters and the cookie check. For other URLs,
     * cookies are synced when the URL's cookie is empty or lacks sessionid=. A failed cookie read
     * is treated like a missing session cookie.
     */
    private void loadUrlWithHeaders(String url, Map<String, String> extraHeaders) {
        if (!"file:///android_asset/pages/default_page.html".equals(url)
                && !"file:///android_asset/pages/error_page.html".equals(url)) {
            url = ApplicationData.instance.getUrlHelper().appendCommonParams(url);
            try {
                String cookie = CookieManager.getInstance().getCookie(url);
                if (TextUtils.isEmpty(cookie) || !cookie.contains("sessionid=")) {
                    TDWebView.syncCookie();
                }
            } catch (Exception e) {
                TDWebView.syncCookie();
            }
        }

        if (extraHeaders == null) {
            webView.getWebView().loadUrl(url);
        } else {
            webView.getWebView().loadUrl(url, extraHeaders);
        }
        webView.getWebView().setTag(url);
    }

    void loadUrl(String url) {
        loadUrlWithHeaders(url, null);
    }

    /**
     * Until loginConfirmed is set, each call either records a logged-in session or starts a
     * login check with no callback. The check's exceptions are swallowed so the page load below
     * still runs.
     */
    void loadStoreUrl(boolean forceReload) {
        if (!loginConfirmed) {
            if (!TextUtils.isEmpty(ApplicationData.instance.getUserInfo().getSessionId())
                    && ApplicationData.instance.getUserInfo().isLogin()) {
                loginConfirmed = true;
            } else {
                try {
                    new LoginChecker().checkLogin(getActivity(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        try {
            this.forceReload = forceReload;
            if (AppUtil.getApp().isConnectToNetwork()) {
                // The built URL always holds '?', so the counter below is joined with '&', e.g.
                // <channel>?v=<version>&readLike=3&age=0&_innerParam=5.
                String url = channelUrl + "?" + buildQuery();
                // The 排行, 分类 and 书吧 tabs load without the counter parameter.
                if (currentTab != BookStoreTabs.Tab.排行 &&
                        currentTab != BookStoreTabs.Tab.分类 &&
                        currentTab != BookStoreTabs.Tab.书吧 &&
                        url != null
                        ) {
                    // Wraps so the counter runs 1 to 99: at 99 it resets to 0, and the
                    // pre-increment then appends 1.
                    if (innerParamIndex >= 99) innerParamIndex = 0;
                    if (url.contains("?")) {
                        url += "&" + INNER_PARAM + "=" + (++innerParamIndex);
                    } else {
                        url += "?" + INNER_PARAM + "=" + (++innerParamIndex);
                    }
                }
                AppUtil.log(TAG, "url" + url);
                // Store pages get the headers from RequestHeaders.build(""), while the asset pages
                // go through loadUrl with none.
                loadUrlWithHeaders(url, RequestHeaders.build(""));
            } else {
                loadUrl("file:///android_asset/pages/error_page.html");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed query for every store load: v=<app version>&readLike=3&age=0.
     */
    private String buildQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("v=");
        sb.append(AppUtil.getVersion());
        sb.append("&readLike=3");
        sb.append("&age=0");
        return sb.toString();
    }

    /**
     * 书城内部网页链接点击
     */
    private boolean handleLink(final String url) {
        // BrowserLinkHandler gets first claim on the link; when it takes the link, PopupCallback
        // later decides whether to reload the store.
        boolean isHandled = BrowserLinkHandler.handleUrl(activity, url, new PopupCallback(this));
        if (isHandled) {
            return true;
        }
        //请求登录界面
        if (!ApplicationData.instance.getUserInfo().isLogin()) {
            // A logged-out user is asked to log in first, and the link opens only if the login
            // callback returns a non-null result other than fail.
            new LoginChecker().requestLogin(BookStoreBrowserFragment.this.getActivity(), new CallBackInterface() {
                @Override
                public Object callBack(Object object) {
                    if (object != null) {
                        if ("fail".equals(object.toString())) {
                            return null;
                        } else {
                            if (getActivity() != null) {
                                ((TDMainActivity) BookStoreBrowserFragment.this.activity).openBrowser(url, "书城");
                            }
                        }
                    }
                    return null;
                }
            });
        } else {
            ((TDMainActivity) activity).openBrowser(url, "书城");
        }
        return true;
    }

    Runnable refreshRunnable = new RefreshTask(this);

    String channelUrl = AppUtil.buildServerUrl("/android/channel/");

    /**
     * Resets the TDWebView and then loads the store without forcing, unlike refreshPage.
     */
    public void reload() {
        webView.reset();
        loadStoreUrl(false);
    }

    BookStoreTabs.Tab currentTab = BookStoreTabs.Tab.首页;

    /**
     * Shared entry for show events, RefreshTask and PopupCallback: offline it loads the error
     * page, otherwise it does a forced store load.
     */
    public void refreshPage() {
        if (!AppUtil.getApp().isConnectToNetwork()) {
            loadUrl("file:///android_asset/pages/error_page.html");
        } else {
            loadStoreUrl(true);
        }
    }

    /**
     * Per-instance counter behind _innerParam, kept between 1 and 99 by loadStoreUrl.
     */
    private int innerParamIndex = 0;

    /**
     * Calls the page's shareFinish with the code; for example, code 3 runs
     * javascript:shareFinish(3);.
     */
    public void onShareFinish(int shareCode) {
        webView.getWebView().loadUrl("javascript:shareFinish(" + shareCode + ");");
    }
}
