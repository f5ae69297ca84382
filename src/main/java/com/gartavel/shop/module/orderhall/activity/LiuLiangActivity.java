/*
 * Shows an HTML string passed to start inside a WebView below a toolbar title, and closes when the
 * toolbar's navigation button is tapped. start puts the markup and title in the intent extras.
 * initData finds the views. initListener reads the extras, loads the markup with
 * loadDataWithBaseURL, installs LiuLiangWebViewClient and exposes ImageJsBridge to page scripts as
 * imagelistner. After each page finishes loading, the client injects two scripts: one shrinks
 * images wider than the screen, and the other sends image taps to the bridge's openImage.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiuLiangActivity extends BaseActivity {

    private Toolbar toolbar;
    private WebView webView;
    private TextView titleView;
    private String url;

    /**
     * The webContent extra is rendered as the page's HTML markup; it is not fetched as an address.
     */
    public static void start(Context context, String webContent, String title) {
        Intent intent = new Intent(context, LiuLiangActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("web", webContent);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_liuliang_web);
    }

    @Override
    protected void initData() {
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.liuliang_web);
    }

    /**
     * Runs as a javascript: URL on the loaded page. Each img whose rendered width exceeds the
     * screen width gets width 95% and height auto, so its height follows the new width. For
     * example, an 800px-wide image on a 360px screen shrinks to 95% of its container and keeps its
     * aspect ratio. Narrower images are left as they are.
     */
    private void fitImagesToScreen() {
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) {" +
                "var imageWidth=objs[i].clientWidth;var imageHeight=objs[i].clientHeight;" +
                "if (imageWidth>window.screen.width){ objs[i].style.width = '95%';objs[i].style.height = 'auto';}" +
                "}" +
                "})()";
        webView.loadUrl(js);

    }

    /**
     * Sets onclick on every img present when the script runs, so a tap calls
     * window.imagelistner.openImage with the image's src. That name must match the one passed to
     * addJavascriptInterface in initListener. Images added to the page later get no handler.
     */
    private void addImageClickHandlers() {
        webView.getSettings();
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()     " +
                " {          window.imagelistner.openImage(this.src);      " +
                "}  }" +
                "})()");


    }

    private class LiuLiangWebViewClient extends WebViewClient {

        /**
         * Both scripts need the finished DOM, so they run from here after every completed page
         * load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            fitImagesToScreen();
            //为图片添加点击事件
            addImageClickHandlers();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads in this same WebView. Returning true tells the WebView that
            // the host has handled the URL.
            view.loadUrl(url);
            return true;
        }
    }

    public static class ImageJsBridge {
        private Context context;

        public ImageJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initListener() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        // The first navigation listener; it finishes the activity when tapped.
        toolbar.setNavigationOnClickListener(new LiuLiangNavListener(this));
        titleView = findViewById(R.id.tvToolbarTitle);
        //获取传过来的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, url stays null and the title text keeps its layout value.
        if (bundle != null) {
            url = bundle.getString("web");
            titleView.setText(bundle.getString("title"));
        }
        //加载页面内容
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

        webView.setWebViewClient(new LiuLiangWebViewClient());
        //注册图片点击回调接口
        webView.addJavascriptInterface(new ImageJsBridge(this), "imagelistner");

        final WebSettings settings = webView.getSettings();
        settings //启用JS
                .setJavaScriptEnabled(true);
        // The later setCacheMode call to LOAD_CACHE_ELSE_NETWORK replaces this mode, because the
        // last call is the one in effect.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings
                //设置是否允许执行JavaScript
                .setJavaScriptEnabled(true);
        settings
                //适应屏幕，内容将自动缩放
                .setLoadWithOverviewMode(true);
        //优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //允许访问文件
        settings.setAllowFileAccess(true);
        // Scripts in file: pages may not read other file URLs, and by the next line may not reach
        // any other origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings
                //支持通过JS打开新窗口
                .setJavaScriptCanOpenWindowsAutomatically(true);
        settings
                //支持自动加载图片
                .setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        onWebViewConfigured();
    }

    @Override
    protected void afterInit() {
        // Replaces the listener set in initListener; both listeners call finish.
        toolbar.setNavigationOnClickListener(new LiuLiangNavRebindListener(this));
    }

    private void onWebViewConfigured() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
