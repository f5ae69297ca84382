package com.gartavel.shop.base.fragment;

import android.webkit.WebView;

/**
 * WebView Fragment 基类。
 *
 */
public abstract class WebViewFragment extends BaseFragment {

    /**
     * 加载网页地址。
     * @param webView WebView
     * @param url 地址
     */
    protected abstract void loadUrl(WebView webView, String url);
}
