/*
 * Shows wallet transaction history in a RecyclerView. A three-tab header sits above the list, and
 * pull-to-refresh with load-more drives paging. initData sets up the adapter and tabs, then loads
 * the first page. The page field feeds buildParams and is visible within the package, so the
 * listener classes here can share it with the request code. historyCallback receives each page of
 * WalletHistoryBean items. resultListener exposes a params interceptor.
 */
package com.gartavel.shop.module.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.wallet.adapter.WalletHistoryAdapter;
import com.gartavel.shop.module.wallet.bean.WalletHistoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletHistoryActivity extends BaseActivity {

    private ImageView backButton;
    TabLayout tabLayout;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initData and package-visible so the callback classes in this package can fill it.
     */
    WalletHistoryAdapter adapter;
    FrameLayout emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletHistoryActivity.class));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_wallet_history);
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.activity_wallet_history_tablayout);
        recyclerView = (RecyclerView) findViewById(R.id.activity_wallet_history_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.activity_wallet_history_ptr);
        emptyView = (FrameLayout) findViewById(R.id.activity_wallet_history_none);
        backButton = (ImageView) findViewById(R.id.activity_wallet_history_back);
    }

    @Override
    protected void initData() {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        adapter = new WalletHistoryAdapter(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // One listener object serves as both the refresh listener and the load-more listener.
        refreshLayout.setOnRefreshLoadMoreListener(new WalletHistoryRefreshListener(this));

        // Exactly three tabs are added, and their labels are set to the empty string on the
        // following lines.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(0).setText("");
        tabLayout.getTabAt(1).setText("");
        tabLayout.getTabAt(2).setText("");

        // Posted so it runs after the tab layout has been laid out and measured.
        tabLayout.post(new WalletHistoryLayoutRunnable(this));
        // The first page is requested at the end of initData, after the adapter and listeners are
        // in place.
        loadHistory();
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectedListener(new WalletHistoryTabListener(this));
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_wallet_history_back:
                finish();
                break;
        }
    }

    /**
     * Receives each page of history items.
     */
    ResponseCallback<ArrayList<WalletHistoryBean>> historyCallback = new WalletHistoryRequestCallback(this);
    /**
     * Page numbers start at 1. Each request sends the current value.
     */
    int page = 1;

    private void loadHistory() {
        // Passing null makes buildParams create a new map. The first argument is an empty string.
        ApiRequests.getTransactions(context, "", buildParams(null), historyCallback);
    }

    /**
     * Reuses the given map by clearing it, or creates one when it is null. It always writes
     * exactly the two paging keys; for example, page 3 gives page=3 and pageSize=10.
     */
    HashMap<String, String> buildParams(HashMap<String, String> params) {
        if (params == null) params = new HashMap<>();
        else params.clear();
        params.put("page", page + "");
        // The page size is fixed at 10 items per request.
        params.put("pageSize", "10");
        return params;
    }

    /**
     * Empty main-thread event subscriber that overrides the base class hook, so events received
     * here have no effect.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {

    }

    @Override
    protected void setStatusBarTint() {
        // On API 21 and above, the same transparent status bar setup as in WalletActivity is
        // applied.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }


    /**
     * Params interceptor object exposed as a public field for request building.
     */
    public HttpRequestBuilder.ParamsInterceptor resultListener = new WalletHistoryParamsInterceptor(this);
}
