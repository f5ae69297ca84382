/*
 * Shows a two-column product grid under a collapsing toolbar. The grid is paged from a URL in the
 * launching intent and styled with the intent's background colour, background image and title.
 * initListener configures the views found in initData and requests page 1 through listCallback.
 * afterInit sends back-button taps to this activity's onClick and refresh or load-more to
 * HotSeasonRefreshListener. That listener and HotSeasonLoadCallback take this activity, and its
 * package-private url, pageIndex, listCallback, adapter and refreshLayout fields are open to them.
 */
package com.gartavel.shop.module.shop.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.shop.adapter.ShopCommodityAdapter;
import com.gartavel.shop.view.SpaceItemDecoration;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热销和当季
 */

public class HotSeasonActivity extends BaseActivity {
    SmartRefreshLayout refreshLayout;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private ImageView bgImage;
    private ImageView backButton;
    ShopCommodityAdapter adapter;
    private Bundle extras;

    private String showCategory;
    private String backgroundColor;
    private String backgroundImage;
    private String title;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private FrameLayout frameLayout;

    String url;
    /**
     * Page number of the next request, starting at 1.
     */
    int pageIndex = 1;
    /**
     * One callback instance is reused for the first load and every later page.
     */
    ResponseCallback<ArrayList<HomeListBean>> listCallback = new HotSeasonLoadCallback(this);


    @Override
    protected void initView() {
        setContentView(R.layout.activity_hot_season);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // These are lookups only; initListener dereferences every one of these fields, so it must
        // come after this method.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.ultra_ptr);
        recyclerView = (RecyclerView) findViewById(R.id.activity_brand_rushbuy_list);
        bgImage = (ImageView) findViewById(R.id.activity_brand_rushbuy_bg);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.layoutCoordinator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        backButton = (ImageView) findViewById(R.id.activity_brand_rushbuy_back);
        frameLayout = (FrameLayout) findViewById(R.id.activity_hot_season_frame);
    }

    @Override
    protected void initListener() {
        // Without extras, the five fields keep their previous values, which are null on a fresh
        // activity.
        extras = getIntent().getExtras();
        if (extras != null) {
            showCategory = extras.getString("show_category");
            backgroundColor = extras.getString("background_color");
            backgroundImage = extras.getString("background_image");
            title = extras.getString("title");
            url = extras.getString("url");
        }
        // The background colour string must be one Color.parseColor accepts, such as "#FF3300";
        // the same value colours the refresh header below.
        frameLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        // The relative image path is joined onto ApiPaths.imageBaseUrl.
        ImageLoadHelper.loadDefault(context, ApiPaths.imageBaseUrl + backgroundImage, bgImage);
        toolbar.setTitle(title);
        // The refresh layout gets the background colour first and colorPrimary second.
        refreshLayout.setPrimaryColors(Color.parseColor(backgroundColor), context.getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(new BezierCircleHeader(context));
        // The back icon here is only a logo; closing the screen is done by backButton, which
        // afterInit wires.
        toolbar.setLogo(R.drawable.ic_back_white);

        // Two products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShopCommodityAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 0));
        // Sets the text style of the collapsed title.
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.text16sp);
        // Requests the first page; pageIndex is still 1 here.
        ApiRequests.getPagedBanners(context, url, pageIndex, listCallback);
    }

    @Override
    protected void afterInit() {
        // Registers this activity itself, so a tap on the back button reaches onClick below.
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new HotSeasonRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        // Any click routed here closes the screen; backButton is the only view this file
        // registers.
        super.onClick(v);
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    @Override
    protected void setStatusBarTint() {
        // From Lollipop on, content is laid out under a fully transparent status bar, with the
        // translucent flag cleared so the colour applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }

}
