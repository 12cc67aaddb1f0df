/*
 * Wraps a full-size WebView in a frame and forwards each page start and finish to one optional
 * listener. The listener is read at every event, so it may be set or changed after construction. A
 * later setWebViewClient on getWebView() cuts the listener off, as BrowserActivity does.
 */
package com.tallatix.android.view.browser.customControls;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.util.AppUtil;

/** Holds a WebView whose client, until another is set, tells the OnPageListener of each page. */
public class TDWebView extends FrameLayout {

    private final WebView webView;

    private OnPageListener onPageListener;

    public interface OnPageListener {
        void onPageStarted();

        void onPageFinished();
    }

    public TDWebView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener stays null until setOnPageListener runs, and events that arrive
                // before then are dropped.
                if (onPageListener != null) {
                    onPageListener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (onPageListener != null) {
                    onPageListener.onPageFinished();
                }
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    /** Clears the page and the history. */
    public void reset() {
        webView.stopLoading();
        webView.loadUrl("about:blank");
        // Clearing the history keeps back navigation from returning to pages shown before the
        // reset.
        webView.clearHistory();
    }

    /** Writes the user's session cookie for the server. */
    public static void syncCookie() {
        // The cookie goes into the process-wide CookieManager for the server root. If
        // getUserInfo() returns null, this line throws.
        CookieManager.getInstance().setCookie(AppUtil.buildServerUrl("/"),
                "sessionid=" + ApplicationData.instance.getUserInfo().getSessionId());
    }
}
