/*
 * Hosts one WebView created in code as the fragment's whole content view. initView configures it,
 * initData chooses what to load from the arguments, and refresh doubles as back navigation. The
 * webView field is set only in createContentView, so the other methods need that step to have run
 * first.
 */
package com.gartavel.shop.module.common.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the page of WebViewActivity's extras: webContent as HTML when given, else webUrl;
 * webAgent, when given, is the user agent.
 */
public class WebViewFragment extends com.gartavel.shop.base.fragment.WebViewFragment {
    private WebView webView;

    public static WebViewFragment newInstance(Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        webView = new WebView(inflater.getContext());
        return webView;
    }

    @Override
    protected void initView(View rootView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Missing arguments act as an empty bundle, so every key reads as null and nothing loads.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String agent = args.getString("webAgent");
        // The agent is set before any load, so the first request already uses it.
        if (!TextUtils.isEmpty(agent)) {
            webView.getSettings().setUserAgentString(agent);
        }
        String content = args.getString("webContent");
        if (!TextUtils.isEmpty(content)) {
            // Inline content wins over webUrl when both are given. With a null base URL, relative
            // links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            loadUrl(webView, args.getString("webUrl"));
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadUrl(WebView webView, String url) {
        // A null or empty URL leaves the view blank instead of attempting a load.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The activity hands the back key here: back in the page history, else close.
     */
    @Override
    public void refresh() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // getActivity() is null once the fragment is detached, so this may only run while it
            // is attached.
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }
}
