/*
 * Shows one web page inside a fragment. The URL travels in the arguments bundle, so it survives
 * the framework re-creating the fragment.
 */
package com.tallatix.android.view.bookstore.yutang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.android.view.browser.customControls.TDWebView;

/** A book bar page: the page at its URL. */
public class YuTangBarFragment extends Fragment {

    public interface BarCallback {
        boolean canRefresh();

        void onBarRefresh();
    }

    /**
     * Use this factory rather than the constructor, since onCreateView reads the url from the
     * arguments.
     */
    public static YuTangBarFragment newInstance(String url) {
        YuTangBarFragment fragment = new YuTangBarFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TDWebView webView = new TDWebView(getActivity());
        webView.getWebView().getSettings().setJavaScriptEnabled(true);
        // The page loads anew every time the view is created, for example after a pager drops the
        // page and builds it again.
        webView.getWebView().loadUrl(getArguments().getString("url"));
        return webView;
    }
}
