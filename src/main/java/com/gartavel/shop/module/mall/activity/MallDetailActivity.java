/*
 * Shows one shop: a header with the logo, name and a follow toggle above a paged list of that
 * shop's products, with a bottom bar that has the mall tab selected. initData looks up the views.
 * initListener needs those views: it wires the toolbar and adapter and starts both loads.
 * afterInit then adds the listeners. Header data comes first from the MallBean in the launching
 * intent and then from getShopDetail through DetailBeanCallback. Follow and unfollow go through
 * AttentionAddCallback and AttentionCancelCallback, which flip mallBean.favored and call
 * updateAttentionView. Product pages are requested by the list view, and DetailParamsProvider
 * rebuilds their parameters from buildParams.
 */
package com.gartavel.shop.module.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.ui.BottomBarScrollListener;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.detail.adapter.ProductListAdapter;
import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类名：MallDetailActivity
 * 描述：详情页
 */

public class MallDetailActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Package-private so DetailBottomBarListener can read its selection state.
     */
    BottomBarLayout bottomBar;

    /**
     * Package-private because the offset, bottom-bar and product callbacks in this package use it
     * directly.
     */
    PullToRefreshRecyclerPageView listView;
    ProductListAdapter detailAdapter;
    private ImageView coverImage;
    private TextView nameText;
    private TextView soldText;
    private View attentionLayout;
    private TextView attentionText;
    private ImageView attentionIcon;

    public View mallLayout;


    public static final String EXTRA_MALL_ID = "mall_id";
    public static final String EXTRA_MALL_BEAN = "mall_bean";
    private String shopId;
    /**
     * Shop shown in the header. It is null until the intent or the detail request supplies one,
     * and showMallInfo, updateAttentionView and onClick check for that.
     */
    MallBean mallBean;

    /**
     * Each callback is created once per activity and holds this instance, so replies update this
     * screen's views and fields.
     */
    ResponseCallback<MallBean> detailCallback = new DetailBeanCallback(this);
    ResponseCallback<String> favoriteCallback = new AttentionAddCallback(this);
    ResponseCallback<String> cancelCallback = new AttentionCancelCallback(this);
    public HttpRequestBuilder.ParamsInterceptor paramsProvider = new DetailParamsProvider(this);
    ResponseCallback<ArrayList<HomeListBean>> homeListCallback = new DetailHomeListCallback(this);

    /**
     * Puts both the shop id and the bean in the intent; initListener reads the bean back with
     * getParcelableExtra.
     */
    public static void start(Context context, String shopId, MallBean bean) {
        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra(EXTRA_MALL_ID, shopId);
        intent.putExtra(EXTRA_MALL_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mall_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bottom bar every time the screen returns to the foreground.
        bottomBar.refresh();
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // DetailOffsetListener reads listView, which is looked up a few lines below.
        appBarLayout.addOnOffsetChangedListener(new DetailOffsetListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_mall_list));
        bottomBar = (BottomBarLayout) findViewById(R.id.layoutBottomBar);
        // Marks the mall tab as the selected tab of the bottom bar.
        bottomBar.selectTab(MainActivityTab.TAB_MALL);

        listView = (PullToRefreshRecyclerPageView) findViewById(R.id.mPtrList);

        coverImage = (ImageView) findViewById(R.id.ivMall);
        nameText = (TextView) findViewById(R.id.tvName);
        soldText = (TextView) findViewById(R.id.tvSold);
        attentionLayout = findViewById(R.id.layoutAttention);
        attentionText = (TextView) findViewById(R.id.tvAttention);
        attentionIcon = (ImageView) findViewById(R.id.ivAttention);
        mallLayout = findViewById(R.id.layoutMall);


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
        toolbar.setNavigationOnClickListener(new DetailBackClickListener(this));
        getSupportActionBar().setTitle("");
        // getStringExtra gives null when the extra is missing. Every request here sends shopId:
        // the detail load, follow, unfollow and the product parameters.
        shopId = getIntent().getStringExtra(EXTRA_MALL_ID);
        // The optional bean lets the header draw before getShopDetail answers.
        if (getIntent().hasExtra(EXTRA_MALL_BEAN)) {
            mallBean = getIntent().getParcelableExtra(EXTRA_MALL_BEAN);
        }
        detailAdapter = new ProductListAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        listView.getRecyclerView().setLayoutManager(linearLayoutManager);
        listView.getRecyclerView().setAdapter(detailAdapter);
        listView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        // Sets the list header to 130 dp converted to pixels. DetailOffsetListener later replaces
        // this value with the visible part of the app bar.
        int height = DisplayUtils.dpToPx(context, 130.0F);
        listView.setHeaderHeight(height);
        // Clears any refresh spinner before the first load starts.
        listView.getSwipeRefreshLayout().setRefreshing(false);
        // Draws whatever the intent supplied. With no bean, this only reaches updateAttentionView,
        // which returns early.
        showMallInfo();

        // Starts both loads. Their callbacks update the header and the adapter separately.
        loadMallDetail();
        loadProducts();
    }

    @Override
    protected void afterInit() {
        bottomBar.setTabListener(new DetailBottomBarListener(this));
        listView.getRecyclerView().addOnScrollListener(new BottomBarScrollListener(bottomBar));
        // The activity itself is the click listener, and onClick below dispatches on the view id.
        attentionLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutAttention:
                // Taps before any bean is known are ignored, because the current favored value
                // decides which request to send.
                if (mallBean == null) {
                    break;
                }
                // A favored shop gets unfollowed and any other shop gets followed. favored only
                // changes in the callback after the server replies.
                if (mallBean.favored) {
                    cancelAttention();
                } else {
                    addAttention();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fills the logo, name and sold text from mallBean when it is present, then always syncs the
     * follow button. It is called from initListener and again by DetailBeanCallback.
     */
    final void showMallInfo() {
        if (mallBean != null) {
            ImageLoadHelper.loadWithPlaceholder(context, mallBean.logo_url, coverImage, R.drawable.ic_loading);
            nameText.setText(mallBean.name);
            // The sold line is emptied rather than filled.
            soldText.setText("");
        }
        updateAttentionView();
    }

    /**
     * The button has two looks. When favored, it shows '已关注' in the red color resource with a
     * visible icon and the attention background. Otherwise it shows '关注' in the common_black_66
     * color with the icon gone and the un-attention background.
     */
    final void updateAttentionView() {
        if (mallBean == null) {
            return;
        }
        if (mallBean.favored) {
            attentionText.setText("已关注");
            attentionText.setTextColor(ContextCompat.getColor(context, R.color.common_red_color));
            attentionIcon.setImageResource(R.drawable.ic_mall_attention);
            attentionIcon.setVisibility(View.VISIBLE);
            attentionLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_mall_attention));
        } else {
            attentionText.setText("关注");
            attentionText.setTextColor(ContextCompat.getColor(context, R.color.common_black_66_color));
            attentionIcon.setImageResource(R.drawable.ic_mall_attention_normal);
            attentionIcon.setVisibility(View.GONE);
            attentionLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_mall_un_attention));
        }
    }

    /**
     * Builds the first parameters and hands the request to the list view. paramsProvider lets the
     * builder refill the same keys from buildParams when it calls the interceptor.
     */
    private void loadProducts() {
        HashMap<String, String> param = buildParams(null);
        HttpRequestBuilder requestBuilder = ApiRequests.getProductsPage(context, param, homeListCallback, paramsProvider);
        listView.loadRequest(requestBuilder);
    }

    private void loadMallDetail() {
        ApiRequests.getShopDetail(context, shopId, detailCallback);
    }

    private void addAttention() {
        // Shows a loading view that AttentionAddCallback hides in onFinish.
        helper.showLoading();
        ApiRequests.favoriteShop(context, shopId, favoriteCallback);
    }

    private void cancelAttention() {
        // Shows a loading view that AttentionCancelCallback hides in onFinish.
        helper.showLoading();
        ApiRequests.unfavoriteShop(context, shopId, cancelCallback);
    }

    /**
     * Reuses a passed map by clearing it first, so no stale keys survive, or creates a new one for
     * null. For example, with page index 2 and shopId abc, the map ends up with include=skus,
     * page=2, pageSize=16 and shop_id=abc.
     */
    final HashMap<String, String> buildParams(HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap();
        } else {
            map.clear();
        }
        if (!TextUtils.isEmpty("")) {
            map.put("uid", "");
        }
        // 传sku
        map.put("include", "skus");
        // page is the list view's current page index turned into a string.
        map.put("page", listView.getPageIndex() + "");
        map.put("pageSize", "16");
        // A null shopId is stored as a null value, which HashMap accepts.
        map.put("shop_id", shopId);
        return map;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // Only a BottomBarRefreshEvent is acted on; any other event that reaches this handler is
        // ignored.
        if (event instanceof BottomBarRefreshEvent) {
            bottomBar.refresh();
        }
    }

}
