/*
 * Hosts a WebViewFragment in layoutContent and hands it the launching intent's extras unchanged.
 * The static helpers build that intent with the keys webTitle, webUrl, webAgent and webContent.
 * startUrl sets only webUrl, so the fragment gets no title, agent or content from it. initListener
 * attaches the fragment synchronously, and the back key is redirected to the fragment's refresh.
 */
package com.gartavel.shop.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.common.web.WebViewFragment;

public class WebViewActivity extends BaseActivity {

    protected BaseFragment fragment;

    private String agent = "";

    private String content = "";

    public void setAgent(String agent){
        this.agent = agent;
    }

    public void setContent(String content){
        this.content = content;
    }

    /**
     * start passes an empty string as content, and startWithContent passes the caller's string.
     */
    public static Intent createIntent(Context context, String title, String url, String agent, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webTitle", title);
        intent.putExtra("webUrl", url);
        intent.putExtra("webAgent", agent);
        intent.putExtra("webContent", content);
        return intent;
    }

    public static void start(Context context, String title, String url, String agent) {
        context.startActivity(createIntent(context, title, url,agent, ""));
    }

    public static void startWithContent(Context context, String title, String url, String agent, String content) {
        context.startActivity(createIntent(context, title, url,agent, content));
    }

    public static void startUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", url);
        context.startActivity(intent);
    }
    
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void initListener() {
        fragment = WebViewFragment.newInstance(getIntent().getExtras());
        // commitNow completes the replace before returning, so the fragment is attached by the
        // time onKeyDown can call it; the tag lets it be looked up by that name.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment, "WebViewFragment").commitNow();

        getIntent().getStringExtra("webUrl");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back never closes the activity here: it calls refresh on the fragment and reports
            // the key as handled.
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                fragment.refresh();// 调用刷新
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the fragment or from the default handling is
            // swallowed, and the key is reported as unhandled.
            return false;
        }
    }

}
