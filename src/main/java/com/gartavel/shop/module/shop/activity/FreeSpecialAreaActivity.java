/*
 * Shows a special-area product grid whose scrolling header holds a background image, two featured
 * product slots, the area title and a hint. initListener reads the intent extras, styles the
 * refresh layout, builds a two-column grid with that header, and requests the list of areas
 * through logoCallback. showCurrentArea takes areaList[currentIndex], builds its resource path,
 * and requests page 1 of its products; when the area's status is 1 it also requests the product
 * count. Callbacks, listeners and the grid decoration take this activity and work on its
 * package-private fields, such as areaUrl, pageIndex, currentIndex, areaList and scrollDistance.
 */
package com.gartavel.shop.module.shop.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.shop.adapter.CommodityGridAdapter;
import com.gartavel.shop.module.shop.bean.LogoAreBean;
import com.gartavel.shop.module.shop.bean.ProductCountBean;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeSpecialAreaActivity extends BaseActivity {
    SmartRefreshLayout refreshLayout;
    private URecyclerView recyclerView;
    private ImageView backButton;
    /**
     * Grid adapter; the header view is added to it, not to the activity layout.
     */
    CommodityGridAdapter productAdapter;
    private Bundle extras;

    private String showCategory;
    private String backgroundColor;
    private String backgroundImage;
    private FrameLayout frameLayout;
    private View headerView;
    /**
     * The views of the two featured slots, found inside headerView in initListener.
     */
    ImageView productImage1;
    TextView vipPrice1;
    TextView finalPrice1;
    TextView productName1;
    ImageView productImage2;
    TextView vipPrice2;
    TextView finalPrice2;
    TextView productName2;
    RelativeLayout itemLayout1;
    RelativeLayout itemLayout2;
    /**
     * hintText and titleText sit in the activity's own toolbar, while headerHint and headerTitle
     * sit in the header; showCurrentArea writes the same text to each pair.
     */
    TextView hintText;
    TextView headerHint;
    TextView titleText;
    TextView headerTitle;

    View toolbar;
    ImageView moreButton;
    /**
     * Found in initView right after setContentView, earlier than the other views, which initData
     * looks up.
     */
    ImageView bottomMoreButton;
    private ImageView headerBackButton;
    ImageView headerMoreButton;

    /**
     * Relative path of the current area's products, built by showCurrentArea as
     * resourceOfAreas/<id>/<resource_category>; for example, id 12 and category 3 give
     * resourceOfAreas/12/3.
     */
    String areaUrl;
    /**
     * showCurrentArea resets this to 1 each time it switches area.
     */
    int pageIndex = 1;
    /**
     * Index into areaList of the area being shown. showCurrentArea needs it to be in range.
     */
    int currentIndex;
    /**
     * Null until assigned outside this class; showCurrentArea returns early while it is null or
     * empty.
     */
    List<LogoAreBean.LogoAreaBean.ChildrenBean> areaList;
    List<String> areaTitles;
    /**
     * Running scroll offset for HeaderScrollListener; afterInit sets it to 0 just before adding
     * that listener.
     */
    int scrollDistance;
    private String title;
    /**
     * One listener instance is shared by the toolbar back button and the header back button.
     */
    View.OnClickListener backClickListener = new BackClickListener(this);
    View.OnClickListener headerClickListener = new CategoryPickClickListener(this);
    /**
     * Each response type has its own callback instance, reused for every request of that kind.
     */
    ResponseCallback<ProductCountBean> productCountCallback = new ProductCountCallback(this);
    ResponseCallback<LogoAreBean> logoCallback = new LogoAreaCallback(this);
    ResponseCallback<ArrayList<HomeListBean>> productListCallback = new FreeSpecialAreaLoadCallback(this);


    @Override
    protected void initView() {
        setContentView(R.layout.activity_free_specialarea);
        bottomMoreButton = (ImageView) findViewById(R.id.activity_brand_rushbuy_bottom_more);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.ultra_ptr);
        recyclerView = (URecyclerView) findViewById(R.id.activity_brand_rushbuy_list);
        frameLayout = (FrameLayout) findViewById(R.id.activity_hot_season_frame);
        titleText = (TextView) findViewById(R.id.activity_brand_rushbuy_title);
        hintText = (TextView) findViewById(R.id.activity_brand_rushbuy_hint);
        backButton = (ImageView) findViewById(R.id.activity_brand_rushbuy_back);
        toolbar = findViewById(R.id.activity_brand_rushbuy_toobar);
        moreButton = (ImageView) findViewById(R.id.activity_brand_rushbuy_more);
    }

    @Override
    protected void initListener() {
        // Without extras, showCategory, backgroundColor, backgroundImage and title keep their
        // previous values, which are null on a fresh activity.
        extras = getIntent().getExtras();
        if (extras != null) {
            showCategory = extras.getString("show_category");
            backgroundColor = extras.getString("background_color");
            backgroundImage = extras.getString("background_image");
            title = extras.getString("title");
        }
        // Color.parseColor needs a colour string such as "#FF3300".
        frameLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        // The refresh header is coloured with the area background colour first and colorPrimary
        // second.
        refreshLayout.setPrimaryColors(Color.parseColor(backgroundColor), context.getResources().getColor(R.color.colorPrimary));
        // Two products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing is computed from 10 dp by DisplayUtils before being passed to
        // GridSpacingDecoration.
        int spacing = DisplayUtils.dpToPx(context, 10.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, context, 0, spacing));
        productAdapter = new CommodityGridAdapter(context);
        recyclerView.setAdapter(productAdapter);
        // Only the area list is requested here; product pages are requested later, by
        // showCurrentArea, once an area is in areaList.
        ApiRequests.getSpecialAreas(context, logoCallback);

        //添加一个头部的View
        headerView = LayoutInflater.from(context).inflate(R.layout.item_index_header_free, recyclerView, false);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.item_index_header_free_img);
        // The header image uses the same background_image extra, joined onto
        // ApiPaths.imageBaseUrl.
        ImageLoadHelper.loadDefault(context, ApiPaths.imageBaseUrl + backgroundImage, imageView);
        productImage1 = (ImageView) headerView.findViewById(R.id.ivItem_1);
        finalPrice1 = (TextView) headerView.findViewById(R.id.tvFinalPrice_1);
        vipPrice1 = (TextView) headerView.findViewById(R.id.tvVIPPrice_1);
        productName1 = (TextView) headerView.findViewById(R.id.tvProductName_1);
        productImage2 = (ImageView) headerView.findViewById(R.id.ivItem_2);
        finalPrice2 = (TextView) headerView.findViewById(R.id.tvFinalPrice_2);
        vipPrice2 = (TextView) headerView.findViewById(R.id.tvVIPPrice_2);
        productName2 = (TextView) headerView.findViewById(R.id.tvProductName_2);
        itemLayout1 = (RelativeLayout) headerView.findViewById(R.id.layoutItem_1);
        itemLayout2 = (RelativeLayout) headerView.findViewById(R.id.layoutItem_2);
        // showCurrentArea writes to headerTitle and headerHint, so these lookups must be
        // done before it runs.
        headerHint = (TextView) headerView.findViewById(R.id.hand_brand_rushbuy_hint);
        headerTitle = (TextView) headerView.findViewById(R.id.hand_brand_rushbuy_title);
        headerBackButton = (ImageView) headerView.findViewById(R.id.hand_brand_rushbuy_back);
        headerMoreButton = (ImageView) headerView.findViewById(R.id.hand_brand_rushbuy_more);

        // The header is added only after all of its child views are resolved.
        productAdapter.addHeaderView(headerView);

        backButton.setOnClickListener(backClickListener);
        headerBackButton.setOnClickListener(backClickListener);
    }

    @Override
    protected void afterInit() {
        // Refresh and load-more go to RefreshLoadListener, which works from this activity's
        // areaUrl and pageIndex.
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener(this));
        scrollDistance = 0;
        recyclerView.addOnScrollListener(new HeaderScrollListener(this));
    }

    /**
     * If the view's tag is a ShopCommodityBean.DataBean, its id opens the detail screen.
     * Any other click routed here closes the screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getTag() instanceof ShopCommodityBean.DataBean) {
            ShopCommodityBean.DataBean dataBean = (ShopCommodityBean.DataBean) v.getTag();
            ProductDetailActivity.start(v.getContext(), String.valueOf(dataBean.getId()));
        } else {
            finish();
        }
    }

    /**
     * Entry point for switching area: each call reloads the titles, resets paging to page 1 and
     * requests the area at currentIndex.
     */
    final void showCurrentArea() {
        // With no areas, it shows a toast and leaves the titles, areaUrl and pageIndex as they
        // were.
        if (areaList == null || areaList.size() == 0) {
            ToastUtils.showLongToast("暂无数据");
            return;
        }
        // The title is wrapped in full-width parentheses, so "Shoes" becomes "（Shoes）".
        headerTitle.setText("（" + areaList.get(currentIndex).getTitle() + "）");
        titleText.setText("（" + areaList.get(currentIndex).getTitle() + "）");
        areaUrl = "resourceOfAreas/" + areaList.get(currentIndex).getId() + "/" + areaList.get(currentIndex).getResource_category();
        // Reset before the request, so a later load-more continues from page 1 of the new area,
        // not the old one.
        pageIndex = 1;
        ApiRequests.getPagedBanners(context, areaUrl, pageIndex, productListCallback);
        // Status 1 leads to a product-count request, answered by productCountCallback. Any other
        // status writes a fixed message to both hint views and makes no count request.
        if (areaList.get(currentIndex).getStatus() == 1) {
            // Adding "" turns the id into the string the request takes.
            ApiRequests.getAreaProductCount(context, areaList.get(currentIndex).getId() + "", productCountCallback);
        } else {
            headerHint.setText("活动已结束");
            hintText.setText("活动已结束");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    @Override
    protected void setStatusBarTint() {
        // From Lollipop on, the status bar is made fully transparent over content laid out beneath
        // it; the translucent flag is cleared so setStatusBarColor takes effect.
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
