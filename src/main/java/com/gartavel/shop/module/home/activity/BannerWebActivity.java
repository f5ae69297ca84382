/*
 * Displays a web page whose address arrives as the "web" string extra. initData finds the toolbar
 * and WebView. initListener sets up the action bar and title, reads the address, loads it, exposes
 * the activity to page scripts and configures the WebView settings. The lifecycle overrides pause
 * and resume the WebView with the activity and tear it down on destroy.
 */
package com.gartavel.shop.module.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerWebActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private WebView webView ;
    private String url;
    public static void start(Context context, String string) {
        Intent intent=new Intent(context,BannerWebActivity.class);
        Bundle bundle=new Bundle();
        // The key "web" must match the one read back in initListener.
        bundle.putString("web", string);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_liuliang_web);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.liuliang_web);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initListener() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar title is blanked so that only tvToolbarTitle shows text.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new BannerWebBackListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText("页面详情");

        //获取网页链接
        Bundle  bundle= getIntent().getExtras();
        // Without extras, url keeps its previous value, null on first use.
        if(bundle!=null){
            url = bundle.getString("web");
        }
        webView.loadUrl(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Page scripts reach this activity as window.android. From API 17, only methods
            // annotated @JavascriptInterface are callable.
            webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        }
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // This is overridden further down by LOAD_CACHE_ELSE_NETWORK, which is the mode that takes
        // effect.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        // The page is laid out at its own viewport width and then zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //不允许访问本地文件
        webSettings.setAllowFileAccess(false);
        // These file-URL setters exist only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Lets scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        releaseOrientationLock();

    }

    @Override
    protected void afterInit() {
        // The toolbar keeps only one navigation listener, so this replaces the
        // BannerWebBackListener if it runs after initListener.
        toolbar.setNavigationOnClickListener(new BannerWebCloseListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void releaseOrientationLock() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls after onDestroy, which clears webView.
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one, so onResume must call resumeTimers.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume(); }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Passing true also clears the disk cache. Children are removed before destroy, and
            // the field is nulled so the pause and resume guards skip it.
            webView.clearCache(true);
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();  //确保webview 销毁干净
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
