/*
 * Shows one red-bean shop item: a horizontal image banner that moves one image at a time, text
 * views for red beans, days and title, and a WebView. The static start helper passes the item id.
 * initListener configures the WebView and the banner, attaches snapping and page tracking, and
 * then requests the item through getCashShop. ShopDetailsCallback receives the response and is
 * given this activity. The buy button opens exchangePresenter only once something has assigned it,
 * and the status bar is drawn transparent.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.detail.adapter.ProductBannerAdapter;
import com.gartavel.shop.module.find.dialog.PrizeAddressDialog;
import com.gartavel.shop.module.find.dialog.RedBeanExchangeAltDialog;
import com.gartavel.ui.SharedElementHelper;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerView;

public class RedBeanExchangeShopDetailsActivity extends BaseActivity {
    private ImageView backButton;
    private URecyclerView bannerList;
    private com.github.rubensousa.gravitysnaphelper.SnapPageTracker snapHelper;
    TextView indicatorText;
    private TextView buyButton;
    TextView redBeanText;
    TextView dayText;
    TextView titleText;
    WebView webView;
    ProductBannerAdapter bannerAdapter;

    private SharedElementHelper transitionHelper;
    /**
     * This field stays null until code outside this class assigns it. Until then, tapping the buy
     * button does nothing.
     */
    RedBeanExchangeAltDialog exchangePresenter;
    PrizeAddressDialog detailPresenter;

    ResponseCallback callback = new ShopDetailsCallback(this);

    /**
     * Uses the same "id" extra contract as the other detail screens. initListener reads the id
     * with default "0" and skips the request when the id is "0", absent or null.
     */
    public static void start(Context context, String id){
        Bundle extras = new Bundle();
        extras.putString("id",id);

        Intent intent = new Intent(context, RedBeanExchangeShopDetailsActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_redbean_exchange_shop_detail);
    }

    @Override
    protected void initData() {
        backButton = (ImageView)findViewById(R.id.activity_redbean_exchange_shop_detail_back);
        bannerList = (URecyclerView)findViewById(R.id.activity_redbean_exchange_shop_detail_banner);
        indicatorText = (TextView)findViewById(R.id.tvBannerIndicator);
        buyButton = (TextView)findViewById(R.id.activity_redbean_exchange_shop_detail_but);
        redBeanText = (TextView)findViewById(R.id.activity_redbean_exchange_shop_detail_redbean);
        dayText = (TextView)findViewById(R.id.activity_redbean_exchange_shop_detail_day);
        titleText = (TextView)findViewById(R.id.activity_redbean_exchange_shop_detail_title);
        webView = (WebView)findViewById(R.id.activity_redbean_exchange_shop_detail_web);

    }

    @Override
    protected void initListener() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the loaded page, and overview mode makes the page zoom out to
        // fit the view's width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Keeps the WebView from taking focus.
        webView.setFocusable(false);

        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        bannerAdapter = new ProductBannerAdapter((Activity)context);

        int screenWidth  = DisplayUtils.getScreenWidth(context);
        // square banner: height equals screen width
        bannerList.getLayoutParams().height = screenWidth;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // dp_2 is resolved to pixels for the current density and truncated to an int, for example
        // 3 px at density 1.5. It becomes a transparent gap between banner images.
        int px = (int)context.getResources().getDimension(R.dimen.dp_2);
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(context,px, ContextCompat.getColor(context,android.R.color.transparent));
        // 0 is the horizontal orientation value, matching the HORIZONTAL layout manager created
        // above.
        decoration.setOrientation(0);
        bannerList.addItemDecoration(decoration);

        bannerList.setLayoutManager(layoutManager);
        bannerList.setAdapter(bannerAdapter);

        com.github.rubensousa.gravitysnaphelper.GravitySnapHelper startSnapHelper  = new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START);
        // Fixed size fits here because the banner's height was pinned to the screen width above,
        // so item changes don't resize the list.
        bannerList.setHasFixedSize(true);
        // A fling advances at most one image. The last image can still snap to the start edge
        // instead of being left partly shown.
        startSnapHelper.setMaxFlingPages(1);
        startSnapHelper.setSnapLastItem(true);
        startSnapHelper.attachToRecyclerView(bannerList);

        // A second helper attached to the same list tracks the snapped page and reports it to
        // BannerPageListener, which is given this activity.
        snapHelper = new com.github.rubensousa.gravitysnaphelper.SnapPageTracker();
        snapHelper.setIndexBase(1);
        snapHelper.attachToRecyclerView(bannerList);

        snapHelper.setOnSnapPageListener(new BannerPageListener(this));

        // The shared-element name prefix is the transition_product string plus "_". The helper
        // built from it is registered as the banner adapter's load callback.
        String transitionName = getString(R.string.transition_product) + "_";
        transitionHelper = new SharedElementHelper(context, transitionName);
        bannerAdapter.setLoadCallback(transitionHelper);

        // Same fallback as in the other detail screens: a missing or null id reads as "0", and no
        // request is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String id = bundle.getString("id","0");
            if (!id.equals("0")){
                ApiRequests.getCashShop(context, id, callback);
            }
        }
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_redbean_exchange_shop_detail_back:
                finish();
                break;
            case R.id.activity_redbean_exchange_shop_detail_but:
                // The dialog is never created in this class, so a tap before it is assigned is
                // ignored.
                if (exchangePresenter != null) {
                    exchangePresenter.show();
                }
                break;
        }
    }

    @Override
    protected void setStatusBarTint() {
        // From API 21 on, the content extends under a status bar with alpha 0. Earlier versions
        // keep the theme's bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
}
