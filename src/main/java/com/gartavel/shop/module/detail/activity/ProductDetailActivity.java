/*
 * Shows one product's detail page as a two-column grid list whose header is a horizontally
 * snapping image banner, followed by info rows, function rows, an introduction and reviews.
 * initListener relies on the views and banner that initData creates, and afterInit relies on the
 * bottom button views found there. An optional HomeListBean from the intent draws a preview at
 * once while the full detail request runs; refreshContent later rebuilds the list from
 * productInfo, and bindReviews appends reviews. The helper classes in this package get this
 * activity and read or write its package-private fields, such as productInfo, contentAdapter,
 * headerView and transitionHelper.
 */
package com.gartavel.shop.module.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.adapter.ProductBannerAdapter;
import com.gartavel.shop.module.detail.adapter.ProductDetailAdapter;
import com.gartavel.shop.module.detail.bean.ProductHuoDongBean;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductParamsBean;
import com.gartavel.shop.module.detail.view.ProductParamsWindow;
import com.gartavel.shop.module.detail.view.ProductSkuPopup;
import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.login.activity.PhoneActivity;
import com.gartavel.shop.module.mall.activity.MallDetailActivity;
import com.gartavel.shop.module.review.bean.ReviewBean;
import com.gartavel.shop.module.shopcart.activity.ShopCartActivity;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.GridLayoutManagerFixed;
import com.gartavel.ui.BottomBarScrollListener;
import com.gartavel.ui.SharedElementHelper;
import com.gartavel.ui.ShareResultListener;
import com.gartavel.utils.ActivityUtils;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.ShareUtils;
import com.gartavel.utils.StringUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {
    /**
     * Key of an optional HomeListBean parcelable. When it carries a non-empty id, initListener
     * draws a preview from it instead of showing the loading state. Neither start method sets it.
     */
    public static final String EXTRA_PRODUCT_HISTORY = "product_history";

    public static final String EXTRA_PRODUCT_ID = "product_id";
    /**
     * Read with getInt, so an absent extra gives 0. A value above 0 hides the bottom purchase
     * layout.
     */
    public static final String EXTRA_CHANPINDAN_ID = "chanpindan_id";

    /**
     * Column count of the content grid; ProductSpanSizeLookup decides how many of these spans each
     * row takes.
     */
    private static final int SPAN_COUNT = 2;

    private static final String TAG = "ProductDetailActivity";

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes chanpindanId, which is sent to getProductOrderDetail and
     * hides the bottom purchase layout when it is above 0.
     */
    public static void startWithChanpindan(Context context, String productId, int chanpindanId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_CHANPINDAN_ID, chanpindanId);
        context.startActivity(intent);
    }

    Toolbar toolbar;
    /**
     * Top bar over the banner. setTransparentStatusBar sizes it to include the status bar and
     * starts it fully transparent.
     */
    View layoutTopToolbar;
    private View layoutStatusBar;

    /**
     * Mall-style bottom tab bar; a BottomBarScrollListener on the content list is given it.
     */
    BottomBarLayout layoutBottomBar;

    URecyclerView rvProductContent;
    /**
     * Built in initListener. The banner header, the preview, the full content and the reviews all
     * go through it.
     */
    ProductDetailAdapter contentAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Banner header inflated in initData. bindBanner adds it to contentAdapter only the first time
     * a banner is bound, and BannerScrollListener looks up page views inside it by tag.
     */
    View headerView;
    /**
     * Shows "page/count"; bindBanner and BannerScrollListener both write it.
     */
    TextView tvBannerIndicator;
    private URecyclerView rvBanner;
    private ProductBannerAdapter bannerAdapter;
    /**
     * Tracks the snapped banner page. It drives BannerScrollListener and supplies the page count
     * for the first "1/N" indicator.
     */
    private com.github.rubensousa.gravitysnaphelper.SnapPageTracker snapHelper;


    /**
     * Created in initListener with a name unique to productId. The banner adapter gets it as its
     * load callback, and BannerScrollListener applies it to the current page view.
     */
    SharedElementHelper transitionHelper;

    /**
     * Hidden when a chanpindan id above 0 is passed.
     */
    private LinearLayout layoutBottom;
    /**
     * Created lazily by showPurchaseDialog and reused for both buy-now and add-to-bag.
     */
    private ProductSkuPopup detailPopup;
    private int chanpindanId;

    /**
     * Full product detail. While it is null, refreshContent, showPurchaseDialog and
     * showParamsDialog return without doing anything, and the mall button does nothing. The
     * favorite callbacks change its favored flag.
     */
    public ProductInfoBean productInfo;
    ProductHuoDongBean promotionBean;
    public String productId; //当前的商品ID

    int pendingIndex;

    /**
     * Created along with the activity on the main thread, so it posts to the main looper.
     */
    Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Assigned at construction, so it already exists when initListener adds it to the content
     * list.
     */
    private RecyclerView.OnScrollListener scrollListener = new ToolbarScrollListener(this);

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Any exception from finishing after the transition is swallowed, so super.onDestroy still
        // runs.
        try {
            supportFinishAfterTransition();
        } catch (Exception e) {

        }
        super.onDestroy();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_product_detail);
    }

    private TextView titleView;
    private AppBarLayout appBar;

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_product_detail));

        layoutTopToolbar = findViewById(R.id.layoutTopToolbar);
        layoutStatusBar = findViewById(R.id.layoutStatusBar);

        mallView = findViewById(R.id.layoutMall);
        addBagView = findViewById(R.id.layoutAddBag);
        buyView = findViewById(R.id.layoutBuy);
        shopCartView = findViewById(R.id.layoutShopcart);

        layoutBottomBar = (BottomBarLayout) findViewById(R.id.layoutBottomBar);

        rvProductContent = (URecyclerView) findViewById(R.id.rvProductContent);
        // initListener replaces this layout manager with a new one before the adapter is set.
        layoutManager = new GridLayoutManagerFixed(context, SPAN_COUNT);
        rvProductContent.setLayoutManager(layoutManager);
        layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);


        //banner设置
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_product_detail_header, rvProductContent, false);
        tvBannerIndicator = (TextView) headerView.findViewById(R.id.tvBannerIndicator);
        rvBanner = (URecyclerView) headerView.findViewById(R.id.rvBanner);
        bannerAdapter = new ProductBannerAdapter(this);

        // square banner: height equals the screen width
        int scrollWidth = DisplayUtils.getScreenWidth(context);
        rvBanner.getLayoutParams().height = scrollWidth;

        final LinearLayoutManager advLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // Banner pages are separated by a transparent 2dp gap along the horizontal axis.
        final int space = (int) context.getResources().getDimension(R.dimen.dp_2);
        UGridDividerItemDecoration advItemDecoration = new UGridDividerItemDecoration(
                context,
                space,
                ContextCompat.getColor(context, android.R.color.transparent)
        );
        advItemDecoration.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBanner.addItemDecoration(advItemDecoration);

        rvBanner.setLayoutManager(advLayoutManager);
        rvBanner.setAdapter(bannerAdapter);

        com.github.rubensousa.gravitysnaphelper.GravitySnapHelper startSnapHelper = new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START);
        rvBanner.setHasFixedSize(true);
        // RecyclerView.SCROLL_STATE_DRAGGING is the constant 1, used here only as that number for
        // the fling page limit.
        startSnapHelper.setMaxFlingPages(RecyclerView.SCROLL_STATE_DRAGGING);
        startSnapHelper.setSnapLastItem(true);
        startSnapHelper.attachToRecyclerView(rvBanner);

        snapHelper = new com.github.rubensousa.gravitysnaphelper.SnapPageTracker();
        // The same constant supplies an index base of 1, which matches the "1/N" text that
        // bindBanner writes for the first page.
        snapHelper.setIndexBase(RecyclerView.SCROLL_STATE_DRAGGING);
        snapHelper.attachToRecyclerView(rvBanner);
        snapHelper.setOnSnapPageListener(new BannerScrollListener(this));
    }

    /**
     * Empty override; setTransparentStatusBar sets up the status bar instead.
     */
    @Override
    protected void setStatusBarTint() {
    }

    @Override
    protected void initListener() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // With no extras an empty Bundle is used, so productId becomes null and chanpindanId 0
        // rather than the lookups failing.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        this.productId = bundle.getString(EXTRA_PRODUCT_ID);
        this.chanpindanId = bundle.getInt(EXTRA_CHANPINDAN_ID);
        if (chanpindanId > 0) {
            layoutBottom.setVisibility(View.GONE);
        }

        setTransparentStatusBar();

        // Example: productId "42" gives the transition_product string followed by "_42", so each
        // product gets its own shared-element name.
        String transitionName = getString(R.string.transition_product) + "_" + productId;
        transitionHelper = new SharedElementHelper(context, transitionName);
        bannerAdapter.setLoadCallback(transitionHelper);

        layoutBottomBar.setStyle(MainActivityTab.TAB_MALL);
        layoutBottomBar.setOnTabClickListener(new DetailBottomBarListener(this));

        // Sent even without a chanpindan extra; in that case the id string is "0".
        ApiRequests.getProductOrderDetail(context, "" + chanpindanId, new PromotionCallback(this));

        // Replaces the manager set in initData, and the span size lookup below is attached to this
        // new one.
        layoutManager = new GridLayoutManagerFixed(context, SPAN_COUNT);
        rvProductContent.setLayoutManager(layoutManager);
        contentAdapter = new ProductDetailAdapter(this);
        rvProductContent.setAdapter(contentAdapter);
        rvProductContent.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);

        contentAdapter.setItemClickListener(itemClickListener);
        contentAdapter.openFooter();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new ProductSpanSizeLookup(this));
        }
        final int space = (int) context.getResources().getDimension(R.dimen.dp_10);
        UGridDividerItemDecoration advItemDecoration = new UGridDividerItemDecoration(
                context,
                space,
                ContextCompat.getColor(context, android.R.color.transparent)
        );

        rvProductContent.addItemDecoration(advItemDecoration);
        rvProductContent.addOnScrollListener(new BottomBarScrollListener(layoutBottomBar, 16, 15));
        rvProductContent.addOnScrollListener(scrollListener);

        HomeListBean bean = bundle.getParcelable(EXTRA_PRODUCT_HISTORY);



        // A preview needs a non-empty id; otherwise the loading state is shown instead. Either way
        // the full detail request below is sent.
        if (bean != null && !TextUtils.isEmpty(bean.id)) {
            bindHistory(bean);
        } else {
            helper.showLoading();
        }
        //加载数据
        ApiRequests.getProductDetail(context, productId, productInfoCallback);
    }

    private void setTransparentStatusBar() {
        ViewGroup.LayoutParams toolbarLayoutParams = layoutTopToolbar.getLayoutParams();
        // On Lollipop and later the layout extends behind a fully transparent status bar, and a
        // spacer of status-bar height pads the top. On older versions the top toolbar keeps the
        // toolbar's own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //状态栏透明，且使布局全屏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //重新设置状态栏颜色
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
            ViewGroup.LayoutParams layoutParams = layoutStatusBar.getLayoutParams();
            layoutParams.height = com.jaeger.library.StatusBarUtil.getStatusBarHeight(this);
            layoutStatusBar.setLayoutParams(layoutParams);
            layoutStatusBar.setVisibility(View.VISIBLE);
            // Example: a 24px status bar over a 56px toolbar gives an 80px top toolbar.
            toolbarLayoutParams.height = com.jaeger.library.StatusBarUtil.getStatusBarHeight(this) + toolbar.getLayoutParams().height;
        } else {
            toolbarLayoutParams.height = toolbar.getLayoutParams().height;
        }
        layoutTopToolbar.setLayoutParams(toolbarLayoutParams);
        layoutTopToolbar.setAlpha(0);
    }


    private View addBagView;
    private View buyView;
    private View shopCartView;
    private View mallView;


    @Override
    protected void afterInit() {
        mallView.setOnClickListener(this);
        addBagView.setOnClickListener(this);
        shopCartView.setOnClickListener(this);
        buyView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Add-to-bag and buy open the same SKU popup and differ only in the buyNow flag.
            case R.id.layoutAddBag: {
                showAddBagDialog();
                break;
            }
            case R.id.layoutBuy: {
                showPurchaseDialog(true);
                break;
            }
            case R.id.layoutMall: {
                // Ignored until productInfo and its mall are loaded.
                if (productInfo != null && productInfo.mallBean != null) {
                    //跳转到商家
                    MallDetailActivity.start(context, productInfo.mallBean.id, productInfo.mallBean);
                }

                break;
            }
            case R.id.layoutShopcart: {

                // Opens the cart whether or not the product has loaded.
                ShopCartActivity.start(context);

                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebuilds the banner and the whole content list from productInfo and hands the list to
     * contentAdapter.update. The rows go in this order: product info, an optional parameters row,
     * the size and colour row, the introduction title, then an optional HTML description.
     */
    final void refreshContent() {
        if (!ActivityUtils.isActivityValid(this)) {
            return;
        }
        if (productInfo == null) {
            return;
        }
        ArrayList<Object> objects = new ArrayList<>();
        ProductDetailAdapter.ImageGalleryBean bannerBean = contentAdapter.new ImageGalleryBean();
        bannerBean.images = productInfo.image_list;
        // The gallery bean carries the image width in title and the height in subtitle; bindBanner
        // derives the aspect ratio from them.
        bannerBean.title = productInfo.image_width;
        bannerBean.subtitle = productInfo.image_height;
        bannerBean.thumbnails = productInfo.image_list;
        bindBanner(bannerBean);

        objects.add(productInfo);
        // The parameters row appears only when at least one parameter exists.
        if (productInfo.productParams != null && productInfo.productParams.size() > 0) {
            ProductDetailAdapter.FunctionBean functionBean = contentAdapter.new FunctionBean();
            functionBean.title = "商品参数";
            functionBean.showBadge = true;
            // iconRes is used as a row code, not a drawable. ProductDetailClickListener opens the
            // parameters window for 1 and the SKU popup for 2.
            functionBean.iconRes = 1;
            objects.add(functionBean);
        }

        ProductDetailAdapter.FunctionBean functionBean = contentAdapter.new FunctionBean();
        functionBean.title = "选择尺寸，颜色分类";
        functionBean.iconRes = 2;
        objects.add(functionBean);

        ProductDetailAdapter.SubTitleBean subTitleBean = contentAdapter.new SubTitleBean();
        subTitleBean.title = "商品介绍";
        objects.add(subTitleBean);

        if (!TextUtils.isEmpty(productInfo.description)) {
            ProductDetailAdapter.DescriptionBean descriptionBean = contentAdapter.new DescriptionBean();
            descriptionBean.htmlContent = productInfo.description;
            objects.add(descriptionBean);
        }
        contentAdapter.update(objects);
    }


    /**
     * Draws a quick preview from the list item passed in the intent: a one-image banner and a
     * product info row with only title and prices.
     */
    private void bindHistory(HomeListBean listBean) {
        try {
            // On Lollipop and later the enter transition is postponed and a pre-draw listener is
            // registered on the decor view. Any exception here is swallowed, so the preview is
            // still bound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                postponeEnterTransition();
                final View decor = getWindow().getDecorView();
                decor.getViewTreeObserver().addOnPreDrawListener(new PreDrawTransitionListener(this, decor));
            }
        } catch (Exception e) {

        }

        //banner
        ProductDetailAdapter.ImageGalleryBean bannerBean = contentAdapter.new ImageGalleryBean();

        ArrayList<String> images = new ArrayList<>();
        images.add(listBean.image_url);

        bannerBean.images = images;
        bannerBean.title = listBean.image_width;
        bannerBean.subtitle = listBean.image_height;
        if (bannerBean.images != null) {
            ArrayList<String> thumbnails = new ArrayList<>();
            for (String item : bannerBean.images) {
                // Replaces every "view" in the image URL with "large"; for example,
                // "img/view/a.jpg" becomes "img/large/a.jpg".
                String thumbnail = item.replace("view", "large");
                thumbnails.add(thumbnail);
            }
            bannerBean.thumbnails = thumbnails;
        }
        bindBanner(bannerBean);
        //标题
        ArrayList<Object> objects = new ArrayList<>();
        // A fresh bean holding only title, discount price and price; favored and the other fields
        // keep their defaults.
        ProductInfoBean infoBean = new ProductInfoBean();
        infoBean.title = listBean.long_title;
        infoBean.discount_price = listBean.discount_price;
        infoBean.price = listBean.price;
        objects.add(infoBean);
        contentAdapter.update(objects);
    }

    /**
     * Appends up to two reviews through contentAdapter.addList, plus a "more" entry whose moreUrl
     * holds productId. Examples: 5 reviews give 2 reviews and the more entry, 1 review gives only
     * that review, and null or empty input adds an empty list.
     */
    void bindReviews(ArrayList<ReviewBean> reviews) {
        ArrayList<Object> objects = new ArrayList<>();
        if (reviews != null && reviews.size() > 0) {
            // show at most two reviews, plus a "more" entry when there are enough
            if (reviews.size() >= 2) {
                objects.addAll(reviews.subList(0, 2));
            } else {
                objects.addAll(reviews);
            }
            if (reviews.size() >= 2) {
                ProductDetailAdapter.CommentMoreBean moreBean = contentAdapter.new CommentMoreBean();
                moreBean.moreUrl = productId;
                objects.add(moreBean);
            }
        }
        contentAdapter.addList(objects);
    }

    private void bindBanner(ProductDetailAdapter.ImageGalleryBean imageBean) {
        // The header is added only once, and later calls reuse it.
        if (contentAdapter.getHeaderViewCount() == 0) {
            contentAdapter.addHeaderView(headerView);
        }
        List<String> images = imageBean.images;
        if (images == null) {
            images = new ArrayList<>();
        }

        // Example: title "750" and subtitle "1000" give a ratio of 0.75.
        float ratio = StringUtils.toFloat(imageBean.title) / StringUtils.toFloat(imageBean.subtitle);

        // Float.compare treats NaN as equal to NaN, so this catches a 0/0 division. A NaN or
        // non-positive ratio falls back to 1, a square page.
        if (Float.compare(ratio, Float.NaN) == 0) {
            ratio = 1;
        }
        if (Float.compare(ratio, 0) <= 0) {
            ratio = 1;
        }
        bannerAdapter.setRatio(ratio);
        bannerAdapter.setImages(images);
        // When the banner already holds the preview image and there are new images, only
        // positions 1..n-1 are reported as inserted, so page 0 stays where it is.
        if (bannerAdapter.getDatas().size() > 0 && images.size() > 0) {
            bannerAdapter.setDatas(images);
            bannerAdapter.notifyItemRangeInserted(1, images.size() - 1);
        } else {
            bannerAdapter.update(images);
        }

        // Each bind goes back to the first page and resets the indicator to "1/" plus the
        // tracker's page count.
        snapHelper.scrollToPosition(rvBanner, 0);
        tvBannerIndicator.setText(StringUtils.concat("1/", String.valueOf(snapHelper.getPageCount())));
    }

    /**
     * Callback passed with the detail request at the end of initListener.
     */
    ResponseCallback<ProductInfoBean> productInfoCallback = new ProductInfoCallback(this);


    ResponseCallback<ArrayList<ReviewBean>> reviewsCallback = new ReviewListCallback(this);

    /**
     * Set on contentAdapter in initListener and routes content item clicks by item type.
     */
    private ProductDetailAdapter.ItemClickListener itemClickListener = new ProductDetailClickListener(this);


    /**
     * Returns false and opens PhoneActivity only for a logged-in user without a bound phone; a
     * logged-out user gets true.
     */
    public boolean checkBoundPhone() {
        UserPrefs userPrefs = new UserPrefs(context);
        UserBean userBean = userPrefs.getUser();
        if (userBean.isLogin && !userBean.bound_phone) {
            PhoneActivity.start(context);
            return false;
        }
        return true;
    }

    /**
     * Removes only the first occurrence of str2 from str1; for example, ("a-b-c", "-") gives
     * "ab-c". str2 must occur in str1, otherwise indexOf gives -1 and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public String removeFirst(String str1, String str2) {
        int index = str1.indexOf(str2);
        int removeLength = str2.length();
        int totalLength = str1.length();
        String prefix = str1.substring(0, index);
        return prefix + str1.substring(index + removeLength, totalLength);
    }

    void share(ProductInfoBean bean) {
        ShareResultListener listener = new ShareResultListener(this);
        // The shared link is a fixed share address with the product id appended. The description
        // passed is empty and the product image is used as the picture.
        String webUrl = "http://share.shop.example/?id=" + bean.id;
        ShareUtils.shareWithBoard(this,
                bean.title,
                "",
                webUrl,
                bean.image_url,
                listener);
    }

    /**
     * Each favorite callback is created once with the activity and reused for every request.
     */
    ResponseCallback<String> favoriteAddCallback = new FavoriteAddCallback(this);

    /**
     * Shows the loading state before the request; FavoriteAddCallback sets favored and hides the
     * loading state again.
     */
    final void addToFavorites() {
        helper.showLoading();
        ApiRequests.favoriteProduct(context, productId, favoriteAddCallback);
    }

    ResponseCallback<String> favoriteRemoveCallback = new FavoriteRemoveCallback(this);

    /**
     * Shows the loading state before the request; FavoriteRemoveCallback clears favored and hides
     * the loading state again.
     */
    final void removeFromFavorites() {
        helper.showLoading();
        ApiRequests.unfavoriteProduct(context, productId, favoriteRemoveCallback);
    }

    final void showAddBagDialog() {
        showPurchaseDialog(false);
    }

    /**
     * buyNow is passed on as setBuyNow; add-to-bag passes false. The popup is created on
     * first use with the productInfo at that moment, then reused.
     */
    private void showPurchaseDialog(boolean buyNow) {
        if (productInfo == null) {
            return;
        }
        if (detailPopup == null) {
            detailPopup = new ProductSkuPopup(context, findViewById(R.id.layoutRoot));
            detailPopup.setProductInfo(productInfo);
            detailPopup.setOnSkuSelectedListener(new SkuPickListener(this));
        }

        detailPopup.setBuyNow(buyNow);
        detailPopup.show();
    }

    /**
     * Creates a new parameters window on each call and passes productInfo.productParams to it as
     * given.
     */
    final void showParamsDialog() {
        if (productInfo == null) {
            return;
        }
        List<ProductParamsBean> paramsBeans = productInfo.productParams;
        ProductParamsWindow paramsWindow = new ProductParamsWindow(context);
        paramsWindow.setParams(paramsBeans);
        paramsWindow.show();
    }

    /**
     * Adds quantity units of skuId to the cart behind a loading state.
     */
    void addToCart(String skuId, int quantity) {
        // The loading state is shown first and AddToCartCallback receives the response.
        helper.showLoading();
        ApiRequests.addToCart(context, skuId, quantity, new AddToCartCallback(this));
    }

    /**
     * Subscribed on the main thread but ignores every event.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object bean) {
    }

}
