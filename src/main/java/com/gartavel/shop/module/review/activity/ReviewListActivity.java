/*
 * Shows every review of one product as a paged, pull-to-refresh list. start passes the product id
 * in the intent. initData finds the views and wires the adapter, layout manager and divider.
 * initListener reads the id, builds the review request with the callback and parameter provider,
 * and hands it to the page view to load. The page view, adapter, callback and parameter provider
 * share this activity: the callback fills the adapter, and the provider reads the page view's page
 * index through fillParams.
 */
package com.gartavel.shop.module.review.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.review.adapter.ReviewListAdapter;
import com.gartavel.shop.module.review.bean.ReviewBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewListActivity extends BaseActivity {
    /**
     * Intent extra key shared by start, which writes the product id, and initListener, which reads
     * it back.
     */
    private static final String productIdKey = "productId";
    private Toolbar toolbar;
    private TextView titleView;
    private PullToRefreshRecyclerPageView pageView;
    ReviewListAdapter adapter;
    private String productId = "";
    /**
     * Created with the activity itself, so responses can reach the adapter field once initData has
     * set it.
     */
    ResponseCallback<ArrayList<ReviewBean>> callback = new ReviewCallback(this);

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ReviewListActivity.class);
        intent.putExtra(productIdKey, productId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_review_list);
    }

    @Override
    protected void initData() {

        // These lookups must run before fillParams, which reads pageView.
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_all_review));
        pageView = findViewById(R.id.rpvReview);
        adapter = new ReviewListAdapter(this);
        pageView.getRecyclerView().setAdapter(adapter);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        pageView.getRecyclerView().setLayoutManager(lm);
        // The divider thickness comes from a dimension resource converted to whole pixels, so a
        // fractional size is truncated.
        int itemDivider = (int) context.getResources().getDimension(R.dimen.dp_1);
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(context, itemDivider
                , ContextCompat.getColor(context, R.color.activity_bg_color));
        pageView.getRecyclerView().addItemDecoration(decoration);
    }


    @Override
    protected void initListener() {
        // The extra is read here, not in initData, so the value used is the one present when the
        // request is built.
        productId = getIntent().getStringExtra(productIdKey);
        // Passing null makes fillParams create a new map for the first request.
        HashMap<String, String> params = fillParams(null);
        HttpRequestBuilder builder = ApiRequests.getProductReviews(context, productId, params, callback, paramsListener);

        // The page view owns the request from here and runs it with the first page's parameters.
        pageView.loadRequest(builder);
    }

    @Override
    protected void afterInit() {
        toolbar.setNavigationOnClickListener(new NavigationBackListener(this));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object bean) {

    }

    @Override
    protected void setStatusBarTint() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Registered on the request so each later page load recomputes page and size through
     * fillParams.
     */
    public HttpRequestBuilder.ParamsInterceptor paramsListener = new RequestParamsProvider(this);

    /**
     * Reuses the given map after clearing it, or creates one when it is null. page comes from the
     * page view's current index and size is always 16, so index 2 yields page=2 and size=16.
     */
    final HashMap<String, String> fillParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }

        params.put("page", pageView.getPageIndex() + "");
        params.put("size", "16");
        return params;
    }
}
