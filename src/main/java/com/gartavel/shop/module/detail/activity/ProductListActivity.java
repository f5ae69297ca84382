/*
 * Shows a paged, pull-to-refresh list of products filtered by category, order and state taken from
 * the intent, with the mall-style bottom tab bar beneath it. initData finds the views,
 * initListener reads the extras, wires the adapter and starts the first request, and afterInit
 * attaches the tab and scroll listeners. The bottom bar is refreshed on resume and on
 * BottomBarRefreshEvent. buildParams turns the current page and filters into request parameters.
 */
package com.gartavel.shop.module.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.detail.adapter.ProductListAdapter;
import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.ui.BottomBarScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */
public class ProductListActivity extends BaseActivity {

    /**
     * Extra keys for the filters; the title uses the literal key "title".
     */
    private static final String EXTRA_CATEGORY_ID = "categoryId";
    private static final String EXTRA_ORDER = "order";
    private static final String EXTRA_STATE = "state";

    /**
     * Any of the strings may be null or empty. Empty filters are left out of the request, and an
     * empty title falls back to the default.
     */
    public static void start(Context context, String categoryId, String order, String title, String state) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_ORDER, order);
        intent.putExtra(EXTRA_STATE, state);
        context.startActivity(intent);
    }

    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Paged list found in initData; its page index feeds buildParams.
     */
    PullToRefreshRecyclerPageView listView;


    BottomBarLayout bottomBar;
    ProductListAdapter listAdapter;

    private String categoryTag;
    /**
     * Filters read from the intent in initListener; empty values are left out of the request
     * parameters.
     */
    private String categoryId = "";
    private String order = "";
    private String state = "";


    @Override
    protected void initView() {
        setContentView(R.layout.activity_product_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom bar is refreshed on every return to this screen, as well as on
        // BottomBarRefreshEvent.
        bottomBar.refresh();
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        String title = getIntent().getStringExtra("title");
        // An empty or absent title falls back to title_product_list.
        titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.title_product_list) : title);

        bottomBar = (BottomBarLayout) findViewById(R.id.layoutBottomBar);
        bottomBar.setStyle(MainActivityTab.TAB_MALL);
        listView = (PullToRefreshRecyclerPageView) findViewById(R.id.mPtrList);

    }





    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new ProductListBackListener(this));
        getSupportActionBar().setTitle("");

        Intent intent = this.getIntent();
        // Overwrites the empty defaults. getStringExtra returns null for a missing extra, and
        // buildParams treats that like empty via TextUtils.isEmpty.
        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        order = intent.getStringExtra(EXTRA_ORDER);
        state = intent.getStringExtra(EXTRA_STATE);

        listAdapter = new ProductListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.getRecyclerView().setLayoutManager(layoutManager);
        listView.getRecyclerView().setAdapter(listAdapter);
        listView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        // Passing null makes buildParams allocate a new map.
        HashMap<String, String> params = buildParams(null);
        // Overrides any state from the intent for this first request, so it asks for "hot_top".
        params.put("state", "hot_top");
        // The list callback and the params interceptor go into the request builder, which the list
        // view then loads.
        HttpRequestBuilder requestBuilder = ApiRequests.getProductList(context, params, productListCallback, requestCallback);
        listView.loadRequest(requestBuilder);
    }

    ResponseCallback<ArrayList<HomeListBean>> productListCallback = new ProductListCallback(this);
    public HttpRequestBuilder.ParamsInterceptor requestCallback = new ProductListParamsInterceptor(this);

    @Override
    protected void afterInit() {
        bottomBar.setOnTabClickListener(new ProductListBottomBarListener(this));

        listView.getRecyclerView().addOnScrollListener(new BottomBarScrollListener(bottomBar));
    }

    /**
     * 构造参数
     */
    final HashMap<String, String> buildParams(HashMap<String, String> paramsMap) {
        // Reuses the given map after clearing it, or allocates one for null, so a caller can
        // refill the same map in place.
        if (paramsMap == null) {
            paramsMap = new HashMap<String, String>();
        } else {
            paramsMap.clear();
        }
        String accessToken = "";
        if (!TextUtils.isEmpty(accessToken)) {
            paramsMap.put("uid", accessToken);
        }
        paramsMap.put("include", "platforms,skus");
        // 当前页码与每页条目数
        paramsMap.put("page", "" + listView.getPageIndex());
        paramsMap.put("pageSize", "" + 16);
        // Example: page index 2 with order "price", no state and category "7" gives include, page
        // "2", pageSize "16", order "price" and category_id "7".
        if (!TextUtils.isEmpty(order)) {
            paramsMap.put("order", order);
        }
        if (!TextUtils.isEmpty(state)) {
            paramsMap.put("state", state);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            paramsMap.put("category_id", categoryId);
        }
        return paramsMap;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns early when the inherited clickValid flag is false; nothing is handled after it
        // either way.
        if (!clickValid) return;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object bean) {
        // Other event types are ignored.
        if (bean instanceof BottomBarRefreshEvent) {
            bottomBar.refresh();
        }
    }
}
