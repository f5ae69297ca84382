/*
 * Adds no behaviour to WebView; the two constructors let it be created in code or inflated from
 * layout XML.
 */
package com.gartavel.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the product description row.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
