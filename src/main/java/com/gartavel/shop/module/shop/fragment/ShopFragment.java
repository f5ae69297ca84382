/*
 * Shows the shop tab: a banner header, a best-seller section, a mall section, and a paged list of
 * hot products. initData sets up the adapter and banner, then loadData starts the banner, mall and
 * best-seller requests. bindData reads their results from recommendData and renders only once
 * recommendData.finishCount reaches 3; HomeListCallback.onFinish adds one to that count before
 * calling it, then asks for hot-product page 1. Later pages come from LoadMoreListener,
 * LoadMoreRunnable and GuessLikeCallback, which share pageNumber and the footer state of
 * refreshRecyclerView.
 */
package com.gartavel.shop.module.shop.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.gartavel.shop.module.shop.adapter.ShopHomeAdapter;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerView;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.ui.BottomBarScrollListener;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;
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

public class ShopFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ShopFragment";

    /**
     * 底部TAB对应的序号
     */
    private static final int TAB_SHOP_INDEX = 2;

    View topToolbar;
    private View statusBarView;
    BottomBarLayout bottomBar;
    PullToRefreshRecyclerView refreshRecyclerView;
    ShopHomeAdapter adapter;
    Banner banner;
    View headerView;
    int scrollDistance;
    private View searchLayout;
    TextView searchMenuText;
    TextView searchWordText;
    private ImageView classifyImage;

    int pendingOffset;
    /**
     * Hot-product page last requested. It starts at 1; LoadMoreListener raises it before each
     * further request, and GuessLikeCallback.onFailure lowers it again when a later page fails.
     */
    int pageNumber = 1;
    /**
     * Height the top toolbar's layout params held before setupTransparentStatusBar resized it.
     */
    private int toolbarHeight;

    /**
     * Holds what bindData renders; its finishCount keeps bindData from rendering until it reaches
     * 3.
     */
    RecommendBannerBean recommendData = new RecommendBannerBean();

    PowerMenu powerMenu;
    /**
     * Selected position in powerMenu; initPowerMenu keeps it within the menu's two positions.
     */
    int selectedMenuIndex;

    private RecyclerView.OnScrollListener scrollListener = new ShopScrollListener(this);

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }

    @Override
    protected void initView(View rootView) {
        topToolbar = rootView.findViewById(R.id.layoutTopToolbar);
        statusBarView = rootView.findViewById(R.id.layoutStatusBar);
        bottomBar = (BottomBarLayout) rootView.findViewById(R.id.layoutBottomBar);
        bottomBar.selectTab(TAB_SHOP_INDEX);
        refreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrrHome);
        // The list shows LOADING until bindData switches it to LOAD_SUCCESS, and the swipe gesture
        // is turned off.
        refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        refreshRecyclerView.updateState(PullToRefreshResultType.LOADING);
        refreshRecyclerView.getSwipeRefreshLayout().setEnabled(false);
        searchMenuText = (TextView) rootView.findViewById(R.id.tvSearchMenu);
        searchWordText = (TextView) rootView.findViewById(R.id.tvSearchWord);
        searchLayout = rootView.findViewById(R.id.layoutSearch);
        classifyImage = (ImageView) rootView.findViewById(R.id.start_clsify_img);
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadData runs, because bindData and GuessLikeCallback both
        // use it.
        adapter = new ShopHomeAdapter(context);
        refreshRecyclerView.getRecyclerView().setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        refreshRecyclerView.getRecyclerView().setLayoutManager(layoutManager);



        // The parent is passed only for layout params and the view is not attached here; bindData
        // adds it to the adapter as a header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_index_header, refreshRecyclerView.getRecyclerView(), false);
        banner = (Banner) headerView.findViewById(R.id.headerBanner);
        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
        bannerLayoutParams.width = DisplayUtils.getScreenWidth(context);
        // Keeps a 414:188 aspect ratio using integer division; on a 1080 px wide screen the banner
        // is 1080 * 188 / 414 = 490 px tall.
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

        // Loading comes last, so the adapter, header and banner exist before any callback can
        // touch them.
        loadData(PullToRefreshResultType.LOADING);

        // The category icon gets its own CategoryClickListener, which starts CategoryActivity.
        this.classifyImage.setOnClickListener(new CategoryClickListener(this));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery to onEventMainThread once the views are gone, so bottomBar is no
        // longer refreshed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListeners() {
        bottomBar.setTabListener(new ShopBottomBarListener(this));
        searchLayout.setOnClickListener(new ShopSearchClickListener(this));
        searchMenuText.setOnClickListener(new ShopSortClickListener(this));
        refreshRecyclerView.setRefreshCallback(new ShopPullRefreshListener(this));
        // When the recycler view asks for more, loadMoreListener advances pageNumber and requests
        // the next hot-product page.
        refreshRecyclerView.getRecyclerView().setOnLoadMoreListener(loadMoreListener);
        // Two scroll listeners share the recycler view: one is given the bottom bar, the other is
        // ShopScrollListener bound to this fragment.
        refreshRecyclerView.getRecyclerView().addOnScrollListener(new BottomBarScrollListener(bottomBar));
        refreshRecyclerView.getRecyclerView().addOnScrollListener(scrollListener);

    }

    @Override
    public void onClick(View v) {
    }

    private void setupTransparentStatusBar() {
        ViewGroup.LayoutParams layoutParams = topToolbar.getLayoutParams();
        // The layout's toolbar height is saved before either branch below overwrites
        // layoutParams.height.
        toolbarHeight = layoutParams.height;
        // From Lollipop on, content is drawn under a transparent status bar. The spacer view takes
        // the status bar's height and the toolbar grows to cover it. For example, a 120 px search
        // box with 10 px margins on each side under a 63 px status bar gives a 203 px toolbar.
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
            layoutParams.height = searchLayoutParams.height + com.jaeger.library.StatusBarUtil.getStatusBarHeight((Context) getActivity()) + searchLayoutParams.topMargin + searchLayoutParams.bottomMargin;
        }else{
            // Without those window flags, the toolbar is just as tall as the search box.
            layoutParams.height = searchLayout.getLayoutParams().height;
        }
        topToolbar.setLayoutParams(layoutParams);
        // The toolbar starts fully transparent.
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

        // Two items at positions 0 and 1; the current choice is kept in selectedMenuIndex.
        List<PowerMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new PowerMenuItem("商品", false));
        menuItems.add(new PowerMenuItem("商家", false));
        powerMenu.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        powerMenu.clearItems();
        powerMenu.addItemList(menuItems);

        // A stored index outside 0..1 falls back to 0 and is written back, so -1 and 2 both select
        // the first item.
        if (selectedMenuIndex >= 0 && selectedMenuIndex < menuItems.size()) {
            powerMenu.setSelectedPosition(selectedMenuIndex);
        } else {
            powerMenu.setSelectedPosition(selectedMenuIndex = 0);
        }

        powerMenu.setOnMenuItemClickListener(new ShopSearchTypeMenuListener(this));
    }

    /**
     * Created along with the fragment, so it exists before initData hands it to the banner.
     */
    private BannerListener bannerListener = new ShopBannerClickListener(this);

    /**
     * Banner image loader: createImageView inflates item_index_image for each page, and
     * displayImage fills that view's ivItem from a HomeBannerBean's image, showing ic_loading
     * until the image arrives.
     */
    public class UniversalImageLoader implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView img = (ImageView)imageView.findViewById(R.id.ivItem);
            // Any other object type leaves the image view as it was.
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
     * Callbacks handed to the three requests in loadData; HomeListCallback also triggers bindData
     * and the first hot-product page.
     */
    ResponseCallback<ArrayList<HomeBannerBean>> bannerCallback = new ShopBannerCallback(this);

    ResponseCallback<ArrayList<MallBean>> mallCallback = new ShopMallCallback(this);

    ResponseCallback<ArrayList<HomeListBean>> homeListCallback = new HomeListCallback(this);

    /**
     * Returns early while recommendData.finishCount is below 3. HomeListCallback.onFinish calls it
     * after each increment, so it renders on the call that brings the count to 3, and again on any
     * later call.
     */
    public void bindData() {
        if (recommendData.finishCount < 3) {
            return;
        }

        // The header goes in only once, so repeated bindData calls do not stack banners.
        if (adapter.getHeaderViewCount() == 0) {
            adapter.addHeaderView(headerView);
        }

        // A null or empty banner list leaves the banner without images from this call.
        if (recommendData.banners != null && recommendData.banners.size() > 0) {
            banner.setImages(recommendData.banners);
            banner.setBannerStyle(1);
            //开始轮播
            banner.start();
        }

        // Sections come in a fixed order, best-sellers before malls, and an empty source is left
        // out; with both empty, the adapter receives an empty list.
        List<Object> sections = new ArrayList<>();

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

        adapter.update(sections);
        // Ends the LOADING state set in initView.
        refreshRecyclerView.updateState(PullToRefreshResultType.LOAD_SUCCESS);
    }

    /**
     * Starts the three requests one after another; bindData's finish count, not the order of
     * replies, decides when results are shown.
     */
    private void loadData(PullToRefreshResultType resultType) {
        ApiRequests.getBanners(context, bannerCallback);
        ApiRequests.getFirstShopsPage(context, mallCallback);
        ApiRequests.getBestSellingProducts(context, homeListCallback);
    }


    /**
     * Requests the page held in pageNumber. Page 1 is requested from HomeListCallback.onFinish,
     * and later pages from LoadMoreRunnable after LoadMoreListener increments the number;
     * GuessLikeCallback receives each reply.
     */
    final void loadMoreData() {
        ApiRequests.getHotProducts(context, pageNumber, guessLikeCallback);
    }

    ResponseCallback<ArrayList<HomeListBean>> guessLikeCallback = new GuessLikeCallback(this);

    /**
     * The divider starts at the adapter's tab index. An empty page marks the footer as ended, and
     * a non-empty one marks it as finished loading.
     */
    void showListData(List<HomeListBean> list) {
        int tabIndex = adapter.getTabIndex();
        adapter.setStartDividerPosition(tabIndex);
        if (list.size() == 0) {
            refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END);
        } else {
            refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
        }
    }




    private URecyclerView.OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);



    /**
     * Runs on the main thread; only BottomBarRefreshEvent is acted on, by refreshing the bottom
     * bar, and any other posted object is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object msg) {
        if (msg instanceof BottomBarRefreshEvent) {
            bottomBar.refresh();
        }
    }
}
