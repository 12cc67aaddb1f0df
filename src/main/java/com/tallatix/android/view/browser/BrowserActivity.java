/*
 * Builds the browser screen in code: an optional title bar over a TDWebView, then loads the
 * intent's "url" with JavaScript turned on. Every link the page follows is stored in result, and
 * the closing link ends the screen.
 */
package com.tallatix.android.view.browser;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.browser.customControls.TDWebView;

/**
 * The browser and the pop browser: a bar (extra "toolbar") with a title and a reload menu
 * ("menu") over the page. A link ending in "close_popBrower" closes it; its result is the last
 * link followed.
 */
public class BrowserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TDWebView webView = new TDWebView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Both extras default to true, so a caller that sets neither gets the bar and the reload
        // item.
        if (intent.getBooleanExtra("toolbar", true)) {
            LinearLayout bar = new LinearLayout(this);
            TextView title = new TextView(this);
            title.setText(intent.getStringExtra("title"));
            // A width of 0 with weight 1 gives the title all the spare width, which pushes the
            // reload item to the right end.
            bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (intent.getBooleanExtra("menu", true)) {
                TextView menu = new TextView(this);
                menu.setText("刷新");
                menu.setOnClickListener(v -> webView.getWebView().reload());
                bar.addView(menu);
            }
            bar.setPadding(32, 24, 32, 24);
            root.addView(bar);
        }
        // The page is added last, so it is the root's last child; BookStoreTest finds it there.
        root.addView(webView);
        setContentView(root);
        webView.getWebView().getSettings().setJavaScriptEnabled(true);
        // This client replaces the one TDWebView installs, so its OnPageListener gets no page
        // events on this screen.
        webView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is stored before the check, so the closing link itself becomes the
                // result.
                result = url;
                if (url.endsWith("close_popBrower")) {
                    finish();
                    return true;
                }
                // Returning false lets the WebView load the link itself.
                return false;
            }
        });
        webView.getWebView().loadUrl(intent.getStringExtra("url"));
    }
}
