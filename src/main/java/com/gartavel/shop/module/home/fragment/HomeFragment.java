/*
 * Home screen made of a swipe-to-refresh page with a sized image carousel, a vertical ticker of
 * member earnings and a two-page pager of flow and product lists. initData sizes the views, starts
 * two requests and builds the pager, and initListeners wires refresh, app bar and carousel taps.
 * The banner and roll callbacks each store their result, increment loadCount and call
 * updateContent, which waits for both before filling the carousel and ticker and stopping the
 * refresh spinner. The selected page is kept in currentTab and shared with the tab-click and
 * page-change listeners.
 */
package com.gartavel.shop.module.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.model.EventBean;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.gartavel.shop.module.home.bean.RecommendBannerBean;
import com.gartavel.shop.module.home.bean.RollRecordBean;
import com.gartavel.shop.module.orderhall.list.FlowFragment;
import com.gartavel.shop.module.orderhall.list.MyProductFragment;
import com.gartavel.shop.view.AutoVerticalViewView;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.DisplayUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.BannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ShopFragment";

    /**
     * Enabled only while the app bar is fully expanded, through AppBarOffsetListener;
     * updateContent stops its spinner.
     */
    SwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;
    private CoordinatorLayout coordinator;
    private AppBarLayout appBar;
    private AutoVerticalViewView autoVerticalView;
    private View titleBar;
    Banner banner;

    /**
     * Counts finished banner and roll requests; updateContent waits until the count reaches 2.
     * loadData and initData reset it to 0.
     */
    int loadCount;

    /**
     * Kept so setupPager can detach the previous listener before adding a new one.
     */
    PageChangeListener pageChangeListener;

    /**
     * Created fresh by each setupPager call and served by HomePagerAdapter, the first for page 0
     * and the second for page 1.
     */
    Fragment firstFragment;
    Fragment secondFragment;

    ViewPager viewPager;
    /**
     * Selected pager page, 0 or 1, written by the tab clicks and by PageChangeListener.
     */
    int currentTab;
    TextView productTabText;
    TextView flowTabText;
    /**
     * Its banners field is filled by BannerCallback and read by updateContent.
     */
    RecommendBannerBean recommendBanner = new RecommendBannerBean();
    private BannerListener bannerListener = new BannerClickListener(this);
    ResponseCallback<ArrayList<HomeBannerBean>> bannerCallback = new BannerCallback(this);
    /**
     * Set only by a non-empty, error-free roll response; otherwise it keeps its previous value,
     * null at first.
     */
    List<RollRecordBean> rollRecords;
    ResponseCallback<List<RollRecordBean>> rollCallback = new RollRecordCallback(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView(View contentView) {

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.ultra_ptr);
        scrollView = (ScrollView) contentView.findViewById(R.id.scroll);
        coordinator = (CoordinatorLayout) contentView.findViewById(R.id.layoutCoordinator);
        appBar = (AppBarLayout) contentView.findViewById(R.id.appbar);
        autoVerticalView = (AutoVerticalViewView) contentView.findViewById(R.id.tb_AutoVerticalViewView);
        banner = (Banner) contentView.findViewById(R.id.sing_headerBanner);
        viewPager = (ViewPager) contentView.findViewById(R.id.vpOrder);
        productTabText = (TextView) contentView.findViewById(R.id.product_tab_text);
        flowTabText = (TextView) contentView.findViewById(R.id.flow_tab_text);
        titleBar = contentView.findViewById(R.id.home_fragment_titlebar);
    }


    /**
     * 显示新手引导
     */
    public void showGuide() {
        NewbieGuide.with(((Activity) context)).setLabel("guide4")
                .addGuidePage(GuidePage.newInstance().addHighLight(flowTabText).setLayoutRes(R.layout.view_guide_simple_liuliang))
                .addGuidePage(GuidePage.newInstance().addHighLight(productTabText).setLayoutRes(R.layout.view_guide_simple_orderproduct))
                .show();
    }

    @Override
    protected void initData() {

        // 设置状态栏颜色，需要 API 21 以上才支持
        setupStatusBar();

        //配置banner宽高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner width is the screen width minus 20dp and the height keeps a 414:188 ratio.
        // For example, a 1080px screen where 20dp is 60px gives width 1020 and height 1020*188/414
        // = 463 after integer division.
        layoutParams.width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 20.0F);
        // 按照比例设置宽高
        layoutParams.height = layoutParams.width * 188 / 414;

        // 标题栏高度设为状态栏高度
        ViewGroup.LayoutParams titleBarParams = titleBar.getLayoutParams();
        // The title bar placeholder takes the status bar's height because setupStatusBar lets
        // content lay out behind the status bar.
        titleBarParams.height = DisplayUtils.getStatusBarHeight(context);
        titleBar.setLayoutParams(titleBarParams);

        banner.setLayoutParams(layoutParams);

        // 设置banner样式
        banner.setImageLoader(new UniversalImageLoader());
        // 设置自动轮播
        banner.isAutoPlay(true);
        // 设置轮播时间
        banner.setDelayTime(5000);
        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);

        // Requests start before the pager is built; their callbacks refresh the views later
        // through updateContent.
        loadData(PullToRefreshResultType.LOADING);

        // setupPager reads currentTab, which on the first call is still its default 0.
        setupPager();

        currentTab = 0;
        loadCount = 0;
    }

    /**
     * Rebuilds the pager from scratch, both at start and on every refresh. It replaces the
     * page-change listener, rebinds both tab labels, makes new fragments and a new adapter, then
     * restores currentTab.
     */
    final void setupPager() {

        // Removing first keeps repeated calls from stacking listeners on the same ViewPager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);

        productTabText.setOnClickListener(new SecondTabClickListener(this));
        flowTabText.setOnClickListener(new FirstTabClickListener(this));

        firstFragment = new FlowFragment();
        secondFragment = new MyProductFragment();


        // The adapter reads firstFragment and secondFragment, so both must be assigned before this
        // line.
        viewPager.setAdapter(new HomePagerAdapter(this, getChildFragmentManager()));
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops onEventMainThread from being called after the view is gone.
        super.onDestroyView();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // 设置banner轮播点击事件
        banner.setOnBannerListener(bannerListener);
    }

    /**
     * 设置带有背景图片的状态栏颜色
     */
    private void setupStatusBar() {
            // Only on Lollipop and later. The layout flags let content extend behind the status
            // bar, and argb(0, 0, 0, 0) makes its colour fully transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Clearing the translucent flag and drawing system bar backgrounds are needed for
                // setStatusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.argb(0, 0, 0, 0));
            }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs after each of the two request callbacks. The first to finish returns here with
     * loadCount 1, and the second passes with 2 and updates the page.
     */
    public void updateContent() {
        // 两个请求都结束后再刷新界面
        if (loadCount < 2) {
            return;
        }


        // A missing or empty banner list leaves the carousel showing what it had.
        if (recommendBanner.banners != null && recommendBanner.banners.size() > 0) {

            banner.setImages(recommendBanner.banners);
            banner.setBannerStyle(1);
            banner.start();
        }
        List<String> list = new ArrayList<>();
        //添加滚动广告数据
        if (rollRecords == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        //设置滚动红利
        for (RollRecordBean recordBean : rollRecords) {
            // Masks the middle of the phone value, keeping the first 3 characters and everything
            // from index 7, so "abcdefghijk" becomes "abc****hijk"; the value needs at least 7
            // characters.
            String phone = recordBean.getPhone().substring(0, 3) +
                    "****" +
                    recordBean.getPhone().substring(7, recordBean.getPhone().length());

            // Type "spread" reads 推广, "share" reads 分享 and any other type reads 返利, followed by
            // the amount in yuan.
            list.add("会员:" + phone + (recordBean.getType().equals("spread") ? "推广" :
                    recordBean.getType().equals("share") ? "分享" : "返利")
                    + "赚" + recordBean.getAmount() + "元");
        }

        autoVerticalView.setTextList(list);
        autoVerticalView.setOnItemChangeListener(new AutoViewListener(this));
        //停止刷新
        refreshLayout.setRefreshing(false);
    }


    void loadData(PullToRefreshResultType resultType) {
        // Resetting here means a refresh needs both new callbacks to finish before updateContent
        // acts.
        loadCount = 0;
        // 首页轮播图
        ApiRequests.getOrderBanners(context, bannerCallback);
        //滚动红利消息
        ApiRequests.getRedChainDynamic(context, rollCallback);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

        if (event instanceof EventBean) {
        }
    }

    //banner需要实现ImageLoaderInterface接口
    public class UniversalImageLoader implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(Context context, Object path, View view) {
            // Expects the view built by createImageView, which holds the ivItem image; an entry
            // that is not a HomeBannerBean leaves the view unchanged.
            ImageView ivItem = (ImageView) view.findViewById(R.id.ivItem);
            if (path instanceof HomeBannerBean) {
                HomeBannerBean HomeBannerBean = (HomeBannerBean) path;
                //使用imageLoaderLibrary 加载图片
                ImageLoadHelper.loadWithPlaceholder(context, HomeBannerBean.image, ivItem, R.drawable.ic_loading);
            }

        }


        @Override
        public View createImageView(Context context) {
            // Each carousel page gets its own inflated item layout with no parent.
            return View.inflate(context, R.layout.item_index_image, null);
        }
    }



}
