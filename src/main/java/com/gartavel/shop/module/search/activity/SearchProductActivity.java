/*
 * Product search results screen. It loads products for the intent's keyword into a two-column,
 * paged pull-to-refresh grid. initListener reads the keyword, sets up the grid and starts the
 * first request with parameters from buildParams. SearchParamsProvider is handed to the same
 * request builder. ProductCallback decodes each returned item before appending it to
 * productAdapter. The back icon and the search bar both leave the screen.
 */
package com.gartavel.shop.module.search.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.search.adapter.ProductGridAdapter;
import com.gartavel.shop.view.GridLayoutManagerFixed;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchProductActivity extends BaseActivity {

    /**
     * Null if the extra is missing. ProductSearchClickListener passes it back to SearchActivity,
     * and buildParams sends it as the search value.
     */
    String keyword;
    private Toolbar toolbar;
    private PullToRefreshRecyclerPageView productList;
    ProductGridAdapter productAdapter;
    private String searchKeyword;

    /**
     * Same key string as SearchMallActivity uses, but distinct from SearchActivity's extras.
     */
    private static final String SEARCH_KEY_EXTRA = "searchKey";
    private TextView searchText;
    private View searchLayout;

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        intent.putExtra(SEARCH_KEY_EXTRA, keyword);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_product);

    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        productList = (PullToRefreshRecyclerPageView) findViewById(R.id.ptrList);
        searchText = (TextView) findViewById(R.id.tvSearchWord);
        searchLayout = findViewById(R.id.layoutSearch);
    }

    @Override
    protected void initListener() {
        keyword = getIntent().getStringExtra(SEARCH_KEY_EXTRA);
        if (!TextUtils.isEmpty(keyword)) {
            searchText.setText(keyword);
        }
        productAdapter = new ProductGridAdapter(context);

        // A span count of 2 puts two products in each row.
        GridLayoutManagerFixed manager = new GridLayoutManagerFixed(context, 2);
        productList.getRecyclerView().setLayoutManager(manager);
        productList.getRecyclerView().setAdapter(productAdapter);
        // The dp_8 dimension is truncated to whole pixels and used as a transparent gap between
        // grid cells.
        int space = (int) getResources().getDimension(R.dimen.dp_8);
        UGridDividerItemDecoration landscaper = new UGridDividerItemDecoration(context, space, ContextCompat.getColor(context, android.R.color.transparent));
        productList.getRecyclerView().addItemDecoration(landscaper);
        // A null argument makes buildParams create a new map for the first request.
        HashMap<String, String> params = buildParams(null);
        HttpRequestBuilder listBuilder = ApiRequests.getAllProducts(context, params, listCallback, paramsProvider);
        productList.loadRequest(listBuilder);
    }

    @Override
    protected void afterInit() {
        toolbar.setNavigationOnClickListener(new ProductBackClickListener(this));
        searchLayout.setOnClickListener(new ProductSearchClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * The Object parameter matches every event type, and delivery is on the main thread; the body
     * ignores the event.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    ResponseCallback<ArrayList<HomeListBean>> listCallback = new ProductCallback(this);

    // 生成接口请求参数：Payload
    public HttpRequestBuilder.ParamsInterceptor paramsProvider = new SearchParamsProvider(this);


    /**
     * Works like SearchMallActivity.buildParams but also sets include=platforms. For example,
     * keyword lamp at page index 2 gives search=lamp, include=platforms, page=2, size=16.
     */
    final HashMap<String, String> buildParams(HashMap<String, String> params) {
        if (null == params) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("search", keyword);
        params.put("include", "platforms");
        params.put("page", "" + productList.getPageIndex());
        params.put("size", "16");
        return params;
    }
}
