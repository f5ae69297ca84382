/*
 * Shows a shop item's detail. launch() passes the shop id. initListener sets up the WebView and a
 * square, horizontally snapping image banner, then requests the shop through detailCallback.
 * SignExchangeShopDetailsCallback and SignExchangeShopDetailsPageListener receive this activity
 * and can reach its package-private texts, WebView, adapter and dialogs. The exchange button shows
 * exchanger only once it is non-null, so taps before it is set do nothing.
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
import com.gartavel.shop.module.find.dialog.ExchangeAddressDialog;
import com.gartavel.shop.module.find.dialog.RedBeanExchangeDialog;
import com.gartavel.ui.SharedElementHelper;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerView;

public class SignExchangeShopDetailsActivity extends BaseActivity {

    private ImageView backButton;
    private URecyclerView bannerRecyclerView;
    TextView bannerIndicator;
    TextView titleText;
    TextView redBeanText;
    TextView dayText;
    private TextView exchangeButton;
    ProductBannerAdapter adapter;
    private com.github.rubensousa.gravitysnaphelper.SnapPageTracker snapHelper;
    private SharedElementHelper transitionHelper;
    WebView webView;

    /**
     * Both dialogs start null; onClick guards exchanger against that.
     */
    RedBeanExchangeDialog exchanger;
    ExchangeAddressDialog shopHelper;

    public static void launch(Context context, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", shopId);
        Intent i = new Intent(context, SignExchangeShopDetailsActivity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Built in the constructor, so it exists before initListener sends the request.
     */
    ResponseCallback detailCallback = new SignExchangeShopDetailsCallback(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_redbean_exchange_shop_detail);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_redbean_exchange_shop_detail_back);
        bannerRecyclerView = (URecyclerView) findViewById(R.id.activity_redbean_exchange_shop_detail_banner);
        bannerIndicator = (TextView) findViewById(R.id.tvBannerIndicator);
        exchangeButton = (TextView) findViewById(R.id.activity_redbean_exchange_shop_detail_but);
        redBeanText = (TextView) findViewById(R.id.activity_redbean_exchange_shop_detail_redbean);
        dayText = (TextView) findViewById(R.id.activity_redbean_exchange_shop_detail_day);
        titleText = (TextView) findViewById(R.id.activity_redbean_exchange_shop_detail_title);
        webView = (WebView) findViewById(R.id.activity_redbean_exchange_shop_detail_web);
    }

    @Override
    protected void initListener() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on so scripts in the loaded HTML can run; overview mode fits wide pages to
        // the view width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Not focusable, so the WebView does not take focus from the other views.
        webView.setFocusable(false);

        adapter = new ProductBannerAdapter((Activity) this.context);
        int screenWidth = DisplayUtils.getScreenWidth(this.context);
        // 图片高度与屏幕宽度相同
        bannerRecyclerView.getLayoutParams().height = screenWidth;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        // dp_2 is resolved to pixels and truncated by the int cast; 2 dp at density 3 gives 6 px.
        int space = (int) this.context.getResources().getDimension(R.dimen.dp_2);
        final UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(this.context, space,
                ContextCompat.getColor(this.context, android.R.color.transparent));
        decoration.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerRecyclerView.addItemDecoration(decoration);
        bannerRecyclerView.setLayoutManager(layoutManager);
        bannerRecyclerView.setAdapter(adapter);
        com.github.rubensousa.gravitysnaphelper.GravitySnapHelper gravitySnapHelper = new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START);
        // Each image snaps to the start edge, one fling moves at most one page, and the last image
        // can snap too.
        bannerRecyclerView.setHasFixedSize(true);
        gravitySnapHelper.setMaxFlingPages(1);
        gravitySnapHelper.setSnapLastItem(true);
        gravitySnapHelper.attachToRecyclerView(bannerRecyclerView);
        snapHelper = new com.github.rubensousa.gravitysnaphelper.SnapPageTracker();

        // Pages are reported counting from 1, so the first image is reported as 1 rather than 0.
        snapHelper.setIndexBase(1);
        snapHelper.attachToRecyclerView(bannerRecyclerView);
        snapHelper.setOnSnapPageListener(new SignExchangeShopDetailsPageListener(this));
        // The transition_product string plus "_" is the prefix given to SharedElementHelper, which
        // the adapter calls back as images load.
        String transitionName = this.getString(R.string.transition_product) + "_";
        this.transitionHelper = new SharedElementHelper(this.context, transitionName);
        adapter.setLoadCallback(transitionHelper);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing extra or an id of "0" means no request is made, leaving the screen empty.
            String shopId = bundle.getString("id", "0");
            if (!shopId.equals("0")) {
                ApiRequests.getSignShop(context, shopId, detailCallback);
            }
        }
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.activity_redbean_exchange_shop_detail_back) {
            finish();

        } else if (id == R.id.activity_redbean_exchange_shop_detail_but) {
            // Taps that come before exchanger has been set are ignored.
            if (exchanger != null) {
                exchanger.show();
            }

        }
    }

    @Override
    protected void setStatusBarTint() {
        // From API 21 the layout runs under a transparent status bar; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //内容延伸到状态栏下方，并把状态栏背景设为透明
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
