/*
 * Shows a vertical list of banner items for a URL passed in the launching intent, on a background
 * colour and image also taken from the intent. initData finds the views, and initListener reads
 * the extras, styles the screen, attaches a RushbuyAdapter and requests page 1. afterInit hands
 * pull-to-refresh and load-more to a RushbuyRefreshListener. That listener and
 * BrandRushbuyLoadCallback both take this activity, so its package-private url, pageIndex,
 * listCallback, adapter and refreshLayout fields are the state they can reach.
 */
package com.gartavel.shop.module.shop.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.shop.adapter.RushbuyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandRushbuyActivity extends BaseActivity {
    SmartRefreshLayout refreshLayout;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private ImageView bgImage;
    RushbuyAdapter adapter;
    private Bundle extras;

    private String showCategory;
    private String backgroundColor;
    private String backgroundImage;

    String url;
    /**
     * Page number of the next request: it starts at 1, refresh sets it back to 1, and load-more
     * increments it.
     */
    int pageIndex = 1;
    /**
     * One callback instance serves every page request, so the first load, refreshes and further
     * pages all report to the same BrandRushbuyLoadCallback.
     */
    ResponseCallback<ArrayList<HomeListBean>> listCallback = new BrandRushbuyLoadCallback(this);


    @Override
    protected void initView() {
        setContentView(R.layout.activity_brand_rushbuy);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // These are only lookups; initListener and afterInit dereference these fields, so they
        // must run after this method.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.ultra_ptr);
        recyclerView = (RecyclerView) findViewById(R.id.activity_brand_rushbuy_list);
        bgImage = (ImageView) findViewById(R.id.activity_brand_rushbuy_bg);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.layoutCoordinator);

    }

    @Override
    protected void initListener() {
        // When the intent has no extras, the four fields keep their previous values, which are
        // null on a fresh activity.
        extras = getIntent().getExtras();
        if (extras != null) {
            showCategory = extras.getString("show_category");
            backgroundColor = extras.getString("background_color");
            backgroundImage = extras.getString("background_image");
            url = extras.getString("url");
        }
        // Color.parseColor needs a colour string such as "#FF3300" or a named colour.
        coordinatorLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        // The image path from the extras is relative and is joined onto ApiPaths.imageBaseUrl.
        ImageLoadHelper.loadDefault(context, ApiPaths.imageBaseUrl + backgroundImage, bgImage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RushbuyAdapter(context);
        recyclerView.setAdapter(adapter);
        // Requests the first page; pageIndex is still at its initial 1 here.
        ApiRequests.getPagedBanners(context, url, pageIndex, listCallback);
    }

    @Override
    protected void afterInit() {
        // Refresh resets the paging and load-more advances it; the listener reuses this activity's
        // url and listCallback.
        refreshLayout.setOnRefreshLoadMoreListener(new RushbuyRefreshListener(this));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    @Override
    protected void setStatusBarTint() {
        // From Lollipop on, content is laid out under the status bar and the bar is made fully
        // transparent (alpha 0), so the background shows through it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is cleared, hence the two flag calls first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }

}
