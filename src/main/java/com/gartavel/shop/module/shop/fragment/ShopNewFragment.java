/*
 * Shows a reworked shop tab with two lists. The first holds a banner header and logo, best-seller,
 * mall and also-like sections. The second is a two-column grid of hot products that
 * HeaderScrollView uses as its scroll target. initData sets up both lists and the banner; loadData
 * then shows dialogHelper and starts four requests, while loadGuessLikeData asks for hot-product
 * page 1. bindData renders and dismisses the dialog once recommendData.finishCount reaches 5. Taps
 * on the search box, the search-type menu label and the category icon go through onClick, while
 * refresh, load-more, header scroll and banner clicks go to NewShop listener classes.
 */
package com.gartavel.shop.module.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.home.bean.RecommendBannerBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.search.activity.SearchActivity;
import com.gartavel.shop.module.shop.adapter.GuessLikeAdapter;
import com.gartavel.shop.module.shop.adapter.ShopHomeAdapter;
import com.gartavel.shop.module.shop.activity.CategoryActivity;
import com.gartavel.shop.module.shop.bean.LogoAreBean;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;
import com.gartavel.shop.view.GridItemDecoration;
import com.gartavel.shop.view.headerScrollView.HeaderScrollView;
import com.gartavel.shop.view.headerScrollView.HeaderScrollHelper.ScrollTargetProvider;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.URecyclerView;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.youth.banner.Banner;
import com.youth.banner.listener.BannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopNewFragment extends BaseFragment implements View.OnClickListener,ScrollTargetProvider{
    public static final String TAG = "ShopFragment";

    private View topToolbar;
    private View statusBarView;
    URecyclerView recyclerView;
    private ShopHomeAdapter adapter;
    private View headerView;

    private View searchLayout;
    TextView searchMenuText;
    TextView searchWordText;
    private ImageView classifyImage;
    SwipeRefreshLayout refreshLayout;

    Banner banner;

    private int toolbarHeight;
    /**
     * Page passed to getHotProducts; loadGuessLikeData first sends page 1.
     */
    int pageNumber = 1;

    /**
     * Holds what bindData renders; finishCount must reach 5 before anything is drawn.
     */
    RecommendBannerBean recommendData = new RecommendBannerBean();

    /**
     * Starts empty; showGuessLikeData passes each non-empty page to it, so earlier pages stay.
     */
    GuessLikeAdapter guessLikeAdapter;
    private URecyclerView guessLikeRecyclerView;
 private    HeaderScrollView  headerScrollView;
    PowerMenu powerMenu;
    /**
     * A value of 0 makes the search box open the default search; any other value opens the mall
     * search.
     */
    int selectedMenuIndex;




    public static ShopNewFragment newInstance() {
        return new ShopNewFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_shop, container, false);
    }

    @Override
    protected void initView(View rootView) {
        topToolbar = rootView.findViewById(R.id.layoutTopToolbar);
        statusBarView = rootView.findViewById(R.id.layoutStatusBar);
        searchMenuText = (TextView) rootView.findViewById(R.id.tvSearchMenu);
        searchWordText = (TextView) rootView.findViewById(R.id.tvSearchWord);
        searchLayout = rootView.findViewById(R.id.layoutSearch);
        classifyImage = (ImageView) rootView.findViewById(R.id.start_clsify_img);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ultra_ptr);
        recyclerView = (URecyclerView) rootView.findViewById(R.id.ptrrShop);
        headerScrollView = (HeaderScrollView) rootView.findViewById(R.id.view_hover);
        guessLikeRecyclerView = (URecyclerView) rootView.findViewById(R.id.fragment_shop_rectclerview_list);


        // HeaderScrollView asks this fragment for its scroll target, and getScrollTarget answers
        // with the hot-product grid.
        headerScrollView.setScrollTargetProvider(this);
        guessLikeRecyclerView = (URecyclerView) rootView.findViewById(R.id.fragment_shop_rectclerview_list);
    }
    @Override
    protected void initData() {
        // The hot-product grid uses a two-column GridLayoutManager and an adapter that starts with
        // no items.
        guessLikeAdapter = new GuessLikeAdapter(new ArrayList<CartGuessLikeBean>(), context);
        GridLayoutManager guessLayoutManager = new GridLayoutManager(context, 2);
        guessLikeRecyclerView.setLayoutManager(guessLayoutManager);
        guessLikeRecyclerView.addItemDecoration(new GridItemDecoration(context, 0));
        guessLikeRecyclerView.setAdapter(guessLikeAdapter);

        adapter = new ShopHomeAdapter(context);
        recyclerView.setAdapter(adapter);

        ShopNonScrollLayoutManager layoutManager = new ShopNonScrollLayoutManager(this,context);
        recyclerView.setLayoutManager(layoutManager);

        // The section list is passed only for layout params; bindData adds the header once.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_index_header_shop, recyclerView, false);
        banner = (Banner) headerView.findViewById(R.id.headerBanner);

        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
        // Banner width is the screen width less 20dp, and the height keeps 188/414 of that width.
        // With a 1080 px screen and 20dp as 60 px, the height is 1020 * 188 / 414 = 463 px by
        // integer division.
        bannerLayoutParams.width = DisplayUtils.getScreenWidth(context)-  DisplayUtils.dpToPx(context, 20.0F);
        bannerLayoutParams.height = bannerLayoutParams.width * 188 / 414;
        banner.setLayoutParams(bannerLayoutParams);

        //设置图片加载器
        banner.setImageLoader(new UniversalImageLoader());
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间.
        banner.setDelayTime(5000);
        //设置监听
        banner.setOnBannerListener(bannerListener);
        //设置指示器位置
        banner.setIndicatorGravity(7);

        initPowerMenu();
        setupTransparentStatusBar();
        // Both loads start last, after the adapters, banner and menu exist, because bindData and
        // showGuessLikeData use them.
        loadData();
        loadGuessLikeData();

    }

    private void setupTransparentStatusBar() {
        // Sizes the toolbar as ShopFragment does. From Lollipop on it spans the status bar plus
        // the search box and its margins, e.g. 63 + 120 + 10 + 10 = 203 px. On older versions it
        // matches the search box.
        ViewGroup.LayoutParams toolbarLayoutParams = topToolbar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //全屏显示内容，并且指定状态栏背景为透明色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        /*给状态栏留下位置*/
            ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
            statusBarParams.height = com.jaeger.library.StatusBarUtil.getStatusBarHeight((Context) getActivity());
            statusBarView.setLayoutParams(statusBarParams);
            statusBarView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
            toolbarLayoutParams.height = searchLayoutParams.height + com.jaeger.library.StatusBarUtil.getStatusBarHeight((Context) getActivity()) + searchLayoutParams.topMargin + searchLayoutParams.bottomMargin;
        }else{
            toolbarLayoutParams.height = searchLayout.getLayoutParams().height;
        }
        topToolbar.setLayoutParams(toolbarLayoutParams);
        topToolbar.setAlpha(0);

    }

    private void initPowerMenu() {
        MenuAnimation menuAnimation = MenuAnimation.SHOWUP_TOP_RIGHT;
        float menuRadius = 4F;
        float menuShadow = 4F;
        int textColor = Color.WHITE;
        int selectedTextColor = ContextCompat.getColor(context, R.color.common_black_33_color);
        int selectedColor = ContextCompat.getColor(context, R.color.common_red_color);
        int dividerColor = Color.WHITE;
        int menuWidth = 280;

        powerMenu = new PowerMenu.Builder(context)
                .setAnimation(menuAnimation) // Animation start point (TOP | RIGHT).
                .setMenuRadius(menuRadius)
                .setMenuShadow(menuShadow)
                .setTextColor(selectedTextColor)
                .setSelectedTextColor(selectedColor)
                .setMenuColor(textColor)
                .setSelectedMenuColor(dividerColor)
                .setWidth(menuWidth)
                .build();

        // Two positions, 0 and 1; onClick uses selectedMenuIndex to pick the search type.
        List<PowerMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new PowerMenuItem("商品", false));
        menuItems.add(new PowerMenuItem("商家", false));
        powerMenu.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        powerMenu.clearItems();
        powerMenu.addItemList(menuItems);

        // An index outside 0..1 is replaced by 0 and stored back, so onClick then starts the
        // default search.
        if (selectedMenuIndex >= 0 && selectedMenuIndex < menuItems.size()) {
            powerMenu.setSelectedPosition(selectedMenuIndex);
        } else {
            powerMenu.setSelectedPosition(selectedMenuIndex = 0);
        }

        powerMenu.setOnMenuItemClickListener(new NewShopSearchTypeMenuListener(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery to onEventMainThread once the views are destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initListeners() {
        // The search box, menu label and category icon all route to this fragment's onClick, which
        // tells them apart by view id.
        searchLayout.setOnClickListener(this);
        searchMenuText.setOnClickListener(this);
        classifyImage.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new NewShopRefreshListener(this));
        // The refresh listener is attached, but the swipe gesture is disabled right after, so a
        // pull does not start it.
        refreshLayout.setEnabled(false);
        // Only the hot-product grid pages; the section list gets no load-more listener here.
        guessLikeRecyclerView.setOnLoadMoreListener(new NewShopLoadMoreListener(this));

        headerScrollView.setOnHeaderScrollListener(new NewShopHeaderScrollListener(this));




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutSearch:
                // Index 0 opens the default search and any other index opens it with TYPE_MALL, so
                // with selectedMenuIndex 1 the mall search opens.
                if (selectedMenuIndex == 0) {
                    SearchActivity.start(context);
                } else {
                    SearchActivity.startWithType(context, SearchActivity.TYPE_MALL);
                }
                break;
            case R.id.tvSearchMenu:
                // Re-applies the stored selection before showing, so the highlighted item matches
                // selectedMenuIndex; the drop-down is anchored at the menu label with no offset.
                powerMenu.setSelectedPosition(selectedMenuIndex);
                powerMenu.showAsDropDown(searchMenuText, 0, 0);
                break;
            case R.id.start_clsify_img:
                startActivity(new Intent(context, CategoryActivity.class));
                break;
        }
    }

    /**
     * Created along with the fragment, before initData gives it to the banner.
     */
    private BannerListener bannerListener = new NewShopBannerClickListener(this);

    /**
     * Same banner loader as in ShopFragment: one item_index_image view per page, filled with a
     * HomeBannerBean's image and the ic_loading placeholder; other objects are not drawn.
     */
    public class UniversalImageLoader implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView img = (ImageView)imageView.findViewById(R.id.ivItem);
            if(path instanceof HomeBannerBean){
                ImageLoadHelper.loadWithPlaceholder(context,((HomeBannerBean)path).image,img,R.drawable.ic_loading);
            }
        }
        @Override
        public View createImageView(Context context) {
            return View.inflate(context, R.layout.item_index_image,null);
        }
    }



    /**
     * Callbacks for the four requests in loadData; loadGuessLikeData uses guessLikeCallback.
     */
    ResponseCallback<ArrayList<HomeBannerBean>> bannerCallback = new NewShopBannerCallback(this);

    ResponseCallback<ArrayList<MallBean>> mallCallback = new NewShopMallCallback(this);

    ResponseCallback<ArrayList<HomeListBean>> homeListCallback = new NewShopHomeListCallback(this);

    ResponseCallback<LogoAreBean> logoCallback = new ShopLogoAreaCallback(this);

    /**
     * Returns early until recommendData.finishCount is at least 5. loadData starts four requests
     * and loadGuessLikeData a fifth; the first call past this check renders the sections and
     * dismisses dialogHelper.
     */
    public void bindData() {
        if (recommendData.finishCount < 5) {
            return;
        }

        // Adding the header only when absent keeps later calls from adding it twice.
        if (adapter.getHeaderViewCount() == 0) {
            adapter.addHeaderView(headerView);
        }

        if (recommendData.banners != null && recommendData.banners.size() > 0) {
            banner.setImages(recommendData.banners);
            banner.setBannerStyle(1);
            //开始轮播
            banner.start();
        }

        List<Object> sections = new ArrayList<>();
        // Sections are built in a fixed order (logo, best-sellers, malls), and each is left out
        // when its source is null or empty.
        if (recommendData.logoAreaBeans != null && recommendData.logoAreaBeans.size() > 0) {
            ShopHomeAdapter.LogoSectionBean logoSectionBean = adapter.new LogoSectionBean();
            logoSectionBean.logoList = recommendData.logoAreaBeans;
            logoSectionBean.title = "Logo";
            sections.add(logoSectionBean);
        }

        if (recommendData.baokuaiDatas != null && recommendData.baokuaiDatas.size() > 0) {
            ShopHomeAdapter.ProductSectionBean baoKuaiSectionBean = adapter.new ProductSectionBean();
            baoKuaiSectionBean.productList = recommendData.baokuaiDatas;
            baoKuaiSectionBean.title = "爆款产品";
            sections.add(baoKuaiSectionBean);
        }

        if (recommendData.homeMallBeans != null && recommendData.homeMallBeans.size() > 0) {
            ShopHomeAdapter.MallSectionBean mallSectionBean = adapter.new MallSectionBean();
            mallSectionBean.mallList = recommendData.homeMallBeans;
            mallSectionBean.title = "热门商家";
            sections.add(mallSectionBean);
        }

        // The also-like section is always appended, so even with no data the adapter receives one
        // section.
        ShopHomeAdapter.AlsoLikeSectionBean alsoLikeSectionBean = adapter.new AlsoLikeSectionBean();
            alsoLikeSectionBean.title = "update";
            sections.add(alsoLikeSectionBean);

        adapter.update(sections);

        // Stops any refresh spinner and closes the dialog opened in loadData.
        refreshLayout.setRefreshing(false);
        dialogHelper.dismiss();

    }

    /**
     * Shows dialogHelper, then starts the four requests one after another; bindData dismisses the
     * dialog once the count allows.
     */
    private void loadData() {
        dialogHelper.show();
        ApiRequests.getBanners(context, bannerCallback);
        ApiRequests.getSpecialAreas(context, logoCallback);
        ApiRequests.getFirstShopsPage(context, mallCallback);
        ApiRequests.getBestSellingProducts(context, homeListCallback);
    }


    /**
     * Requests the page in pageNumber; guessLikeCallback receives the result.
     */
    final void loadGuessLikeData() {
        ApiRequests.getHotProducts(context, pageNumber, guessLikeCallback);
    }

    ResponseCallback<ArrayList<CartGuessLikeBean>> guessLikeCallback = new NewShopGuessLikeCallback(this);

    void showGuessLikeData(List<CartGuessLikeBean> list) {
        // An empty page adds nothing; otherwise the list goes to guessLikeAdapter.appendItems.
        if (list.size() != 0) {
            guessLikeAdapter.appendItems(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object msg) {
        if (msg instanceof BottomBarRefreshEvent) {
        }
    }





    /**
     * Tells HeaderScrollView, which was given this fragment in initView, to use the hot-product
     * grid as its scroll target.
     */
    @Override
    public View getScrollTarget() {
        return guessLikeRecyclerView;
    }
}
