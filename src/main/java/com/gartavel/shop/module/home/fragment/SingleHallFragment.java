/*
 * Drives the shop's order-hall screen: a full-width auto-playing image banner, a vertical ticker
 * of masked earnings records, a sort popup menu and a two-page order pager, above a bottom bar
 * with this screen's tab selected. initView looks up the views, then initData sizes the toolbar
 * and banner, builds the menu, makes the status bar transparent, starts the banner and roll-record
 * requests and sets up the pager tabs, so initView must run first. Each request callback stores
 * its result in shared fields and, on finish, calls updateHallData, which pushes whatever has
 * arrived into the banner and ticker. Banner taps open a product page or a web page, and
 * main-thread BottomBarRefreshEvent posts refresh the bottom bar.
 */
package com.gartavel.shop.module.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.http.api.HttpApi;
import com.gartavel.http.callback.HttpCallback;
import com.gartavel.http.error.HttpError;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.common.view.TabCustomView;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.adapter.HomeAdapter;
import com.gartavel.shop.module.home.activity.BannerWebActivity;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.home.bean.RecommendBannerBean;
import com.gartavel.shop.module.home.bean.RollRecordBean;
import com.gartavel.shop.module.orderhall.fragment.ProductOrderFragment;
import com.gartavel.shop.module.orderhall.fragment.WanderingOrderFragment;
import com.gartavel.shop.view.AutoVerticalViewView;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.DisplayUtils;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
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

/**
 * @Fuction 商城首页
 */
public class SingleHallFragment extends BaseFragment implements View.OnClickListener {

    private BottomBarLayout bottomBar;
    /**
     * Position of this screen's tab in the bottom bar; initView selects it so the bar highlights
     * this screen.
     */
    private static final int HALL_TAB_INDEX = 2;
    public static final String SHOP_FRAGMENT_TAG = "ShopFragment";

    private SmartTabLayout topTabLayout;

    private View placeholderView;
    /**
     * Shared holder for fetched results: bannerCallback writes its banner list and every onFinish
     * bumps its finishCount. It is created with the fragment, so callbacks arriving at any time
     * find a non-null holder.
     */
    private RecommendBannerBean recommendData = new RecommendBannerBean();

    private int defaultSort = 1;
    private HomeAdapter homeAdapter;

    private Banner headerBanner;
    private int pendingCount;
    private AutoVerticalViewView rollView;
    /**
     * Ticker source records: rollCallback replaces them with at most eight entries, and
     * updateHallData fills them with nine placeholders whenever they are still null or empty at
     * update time.
     */
    private List<RollRecordBean> rollRecords;
    private int rollIndex;
    private PowerMenu powerMenu;
    /**
     * Last chosen sort-menu position. It starts at 0 as an int field default, is clamped into
     * range before being applied, and is written by the menu's click listener.
     */
    private int selectedMenuIndex;

    private SmartTabLayout pagerTabLayout;
    private ViewPager orderPager;

    private Toolbar toolbar;




    public static SingleHallFragment newInstance() {

        return new SingleHallFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_singlehell, container, false);
    }

    @Override
    protected void initView(View view) {
        this.bottomBar = (BottomBarLayout) view.findViewById(R.id.layoutBottomBar);
        // Marks this screen's tab as the current one as soon as the bar exists, before any data
        // loads.
        this.bottomBar.setSelectedTab(HALL_TAB_INDEX);

        this.topTabLayout = (SmartTabLayout) view.findViewById(R.id.stlOrder);
        this.rollView = (AutoVerticalViewView) view.findViewById(R.id.tb);
        this.headerBanner = (Banner) view.findViewById(R.id.sing_headerBanner);
        toolbar = (Toolbar)view.findViewById(R.id.fragment_toolbar_stae);
        // Resolves the same R.id.stlOrder view as topTabLayout, so both fields point at one tab
        // layout; initTabs works through this one.
        pagerTabLayout = (SmartTabLayout)view.findViewById(R.id.stlOrder);
        orderPager = (ViewPager)view.findViewById(R.id.vpOrder);



    }

    @Override
    protected void initData() {
        // 标题栏高度设为状态栏高度
        ViewGroup.LayoutParams flParams = toolbar.getLayoutParams();
        // Makes the toolbar exactly as tall as the status bar. With the full-screen layout flags
        // set later by setTransparentStatusBar, content is drawn under the status bar, and this
        // toolbar reserves that strip.
        flParams.height = StatusBarUtil.getStatusBarHeight((Context) getActivity());
        toolbar.setLayoutParams(flParams);


        ViewGroup.LayoutParams layoutParams = headerBanner.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth(context);
        // Keeps a 414:188 width-to-height ratio at full screen width using integer math. For
        // example, a width of 1080 gives 1080 * 188 / 414 = 490 after truncation.
        layoutParams.height = layoutParams.width * 188 / 414;
        headerBanner.setLayoutParams(layoutParams);
        // The loader is set before any images exist, so when updateHallData later calls setImages
        // and start the banner can already build and fill its item views.
        headerBanner.setImageLoader(new UniversalImageLoader());
        headerBanner.isAutoPlay(true);
        // With auto-play on, the banner advances every 5000 ms.
        headerBanner.setDelayTime(5000);
        headerBanner.setOnBannerListener(bannerClickListener);
        //设置指示器位置（当banner模式中有指示器时）
        headerBanner.setIndicatorGravity(7);
        // The menu, the status bar and the requests are set up only after the banner is
        // configured. Otherwise a callback that finishes early would reach updateHallData before
        // the banner had an image loader and click listener.
        showSortMenu();
        setTransparentStatusBar();
        loadData(PullToRefreshResultType.LOADING);

        initTabs();
    }

    private void initTabs(){
        // 创建 viewpager 的页面
        FragmentPagerItems pages = new FragmentPagerItems(this.context);

        pages.add(FragmentPagerItem.of(this.getString(R.string.order_hall_liulang), WanderingOrderFragment.class));
        pages.add(FragmentPagerItem.of(this.getString(R.string.order_hall_product), ProductOrderFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(this.getChildFragmentManager(), pages);
        TabCustomView tabView = new TabCustomView(this.context);
        // The custom tab view and the pager adapter are both set before setViewPager, because that
        // call builds the tabs from the pager's adapter using the current tab view.
        pagerTabLayout.setCustomTabView(tabView);
        orderPager.setAdapter(adapter);
        orderPager.setCurrentItem(0);

        pagerTabLayout.setViewPager(orderPager);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus delivery once the view is gone, so onEventMainThread cannot touch a bottomBar
        // that no longer belongs to a live view.
        EventBus.getDefault().unregister(this);
    }






    private void setTransparentStatusBar() {
        // The window status-bar colour API needs Lollipop or later. On older versions the status
        // bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // Lets content lay out behind the status bar. Clearing the translucent flag and
            // enabling system-bar backgrounds lets setStatusBarColor take effect, and the colour
            // is fully transparent (alpha 0).
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }






    /**
     * 创建排序下拉框
     */
    private void showSortMenu() {

        // Builds and configures the popup without displaying it. It is set up with a white body, a
        // red selected text colour and a transparent background.
        MenuAnimation mMenuAnimation = MenuAnimation.SHOWUP_TOP_RIGHT;

        powerMenu = new PowerMenu.Builder(context)
                .setAnimation(mMenuAnimation)
                .setMenuRadius(4.0F)
                .setMenuShadow(4.0F)
                .setTextColor(ContextCompat.getColor(context, R.color.common_black_33_color))
                .setSelectedTextColor(ContextCompat.getColor(context, R.color.common_red_color))
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(Color.WHITE)
                .setWidth(280)
                .build();


        List<PowerMenuItem> powerMenuItems = new ArrayList<>();
        powerMenuItems.add(new PowerMenuItem("商品", false));
        powerMenuItems.add(new PowerMenuItem("商家", false));

        powerMenu.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // The list is cleared before the two items are added, so a repeat call never duplicates
        // entries.
        powerMenu.clearItems();

        powerMenu.addItemList(powerMenuItems);
        //获取最后一次选中的位置
        if (selectedMenuIndex < 0 || selectedMenuIndex >= powerMenuItems.size()) {
            selectedMenuIndex = 0;
        }

        powerMenu.setSelectedPosition(selectedMenuIndex);
        powerMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {

                // Stores the picked position so the next build of the menu highlights it, then
                // closes the popup.
                selectedMenuIndex = position;
                powerMenu.dismiss();
            }
        });

    }


    /**
     * 更新首页数据
     */
    public void updateHallData(){
        //更新banner数据
        if (recommendData.banners != null && recommendData.banners.size() > 0) {
            // The banner is only started once a non-empty list has arrived. A null or empty list
            // leaves whatever the banner already shows.
            headerBanner.setImages(recommendData.banners);
            headerBanner.setBannerStyle(1);
            headerBanner.start();
        }

        List<String> rollStr = new ArrayList<>();
        //防止请求数据失败没数据，先用假数据顶上
        if(rollRecords==null||rollRecords.size()==0){
            rollRecords = new ArrayList<>();
            RollRecordBean roll01 = new RollRecordBean();
            roll01.setPhone("10000000001");
            roll01.setAmount("502");
            roll01.setType("spread");
            rollRecords.add(roll01);
            RollRecordBean roll02 = new RollRecordBean();
            roll02.setPhone("10000000002");
            roll02.setAmount("426");
            roll02.setType("spread");
            rollRecords.add(roll02);
            RollRecordBean roll03 = new RollRecordBean();
            roll03.setPhone("10000000003");
            roll03.setAmount("852");
            roll03.setType("spread");
            rollRecords.add(roll03);
            RollRecordBean roll04 = new RollRecordBean();
            roll04.setPhone("10000000004");
            roll04.setAmount("124");
            roll04.setType("spad");
            rollRecords.add(roll04);
            RollRecordBean roll05 = new RollRecordBean();
            roll05.setPhone("10000000005");
            roll05.setAmount("465");
            roll05.setType("sprd");
            rollRecords.add(roll05);
            RollRecordBean roll06 = new RollRecordBean();
            roll06.setPhone("10000000006");
            roll06.setAmount("254");
            roll06.setType("sad");
            rollRecords.add(roll06);
            RollRecordBean roll07 = new RollRecordBean();
            roll07.setPhone("10000000007");
            roll07.setAmount("841");
            roll07.setType("spread");
            rollRecords.add(roll07);
            RollRecordBean roll08 = new RollRecordBean();
            roll08.setPhone("10000000008");
            roll08.setAmount("796");
            roll08.setType("spad");
            rollRecords.add(roll08);
            RollRecordBean roll09 = new RollRecordBean();
            roll09.setPhone("10000000009");
            roll09.setAmount("796");
            roll09.setType("spad");
            rollRecords.add(roll09);

        }
        for(RollRecordBean roll:rollRecords){
            Log.e("eeeee","handleData: "+roll.getPhone() );
            // Masks the middle four digits of an 11-character phone by keeping indexes 0-2 and 7
            // onward. For example, 10000000001 becomes 100****0001.
            String phone = roll.getPhone().substring(0,3) +"****" + roll.getPhone().substring(7, roll.getPhone().length());
            // Only the exact type "spread" is labelled 推广. Every other type, such as "spad" or
            // "sad", is labelled 分享.
            String type = roll.getType().equals("spread") ? "推广" : "分享";
            rollStr.add("恭喜用户:" + phone + " " + type + "赚到" + roll.getAmount() + "元");
        }

        // The ticker is given freshly built strings on every call, so each finished request
        // rebuilds it from the current rollRecords.
        rollView.setViews(rollStr);
        rollView.setOnItemClickListener(new AutoVerticalViewView.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {

            }
        });

    }




    /**
     * 获取首页数据
     *
     * @param type
     */
    private void loadData(PullToRefreshResultType type) {  //   网络请求
        // The two requests run independently. Each callback's onFinish triggers its own
        // updateHallData, so the screen updates once per finished request in whatever order they
        // complete.
        HttpApi.getBanners(context,bannerCallback);  //  请求 banner 数据
        HttpApi.getRollRecords(context,rollCallback); //  请求动态 数据
    }

    @Override
    public void onClick(View v) {

    }

    // 轮播图 数据的回调
    HttpCallback<ArrayList<HomeBannerBean>> bannerCallback = new HttpCallback<ArrayList<HomeBannerBean>>() {

        @Override
        public void onSuccess(ArrayList<HomeBannerBean> datas, HttpError error) {
            // Only stores the list; the banner shows it when onFinish then calls updateHallData.
            recommendData.banners = datas;
        }

        @Override
        public void onFailure(HttpError error, Throwable t) {

        }

        @Override
        public void onFinish(HttpError errortype) {
            // onFinish runs for both success and failure, so the counter and the refresh happen
            // even when a request fails.
            recommendData.finishCount++;
            updateHallData();
        }
    };

    HttpCallback<ArrayList<RollRecordBean>> rollCallback = new HttpCallback<ArrayList<RollRecordBean>>() {

        @Override
        public void onSuccess(ArrayList<RollRecordBean> datas, HttpError errortype) {
            Log.e("eeeeeeeee",""+datas);
            List<RollRecordBean> datatemp = new ArrayList<>();
            if (datas != null && datas.size() > 0) {
                // At most the first eight records are kept. For example, 12 results give 8, 5 give
                // 5, and null or empty gives an empty list, which updateHallData then swaps for
                // placeholders.
                int maxLen = datas.size() >= 8 ? 8 : datas.size();
                datatemp = datas.subList(0, maxLen);
            }
            rollRecords = datatemp;
        }

        @Override
        public void onFailure(HttpError error, Throwable t) {

        }

        @Override
        public void onFinish(HttpError errortype) {
            recommendData.finishCount++;
            updateHallData();
        }
    };


    HttpCallback<ArrayList<HomeListBean>> listCallback = new HttpCallback<ArrayList<HomeListBean>>() {

        @Override
        public void onSuccess(ArrayList<HomeListBean> datas, HttpError errortype) {
            List<HomeListBean> recommendData = new ArrayList<>();
            if (datas != null && datas.size() > 0) {
                // Fewer than three results yield subList(0, 0), an empty list; three or more yield
                // exactly the first three. For example, 2 items give none and 7 give 3.
                int maxLen = datas.size() < 3 ? 0 : 3;
                recommendData = datas.subList(0, maxLen);
            }

            for (int i = 0; i < recommendData.size(); i++) {
                // Each kept item has decodingData called on it before the list is stored.
                HomeListBean homeData = (HomeListBean) recommendData.get(i);
                homeData.decodingData();
            }
            // The local list shadows the field of the same name, so the outer instance is named
            // explicitly to store into the shared holder.
            SingleHallFragment.this.recommendData.baokuaiDatas = recommendData;
        }

        @Override
        public void onFailure(HttpError error, Throwable t) {

        }

        @Override
        public void onFinish(HttpError errortype) {
            recommendData.finishCount++;
            updateHallData();
            // This callback alone follows the refresh with onAllDataLoaded.
            onAllDataLoaded();
        }
    };


    private void onAllDataLoaded() {
    }


    @Override
    public void onRetry() {

    }


    /**
     * @Fuction 轮播图片加载
     */
    public class UniversalImageLoader implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(Context context, Object item, View view) {
            // The item view comes from createImageView and holds the ivItem ImageView. Items that
            // are not HomeBannerBean leave it untouched.
            ImageView iv_item = (ImageView) view.findViewById(R.id.ivItem);
            if (item instanceof HomeBannerBean) {
                HomeBannerBean obl = (HomeBannerBean) item;
                ImageLoadHelper.loadWithPlaceholder(context, obl.image, iv_item, R.drawable.ic_loading);

            }
        }

        @Override
        public View createImageView(Context context) {
            // Each banner page is inflated from the item layout with no parent; the banner library
            // adds it to its own pager.
            View view = View.inflate(context, R.layout.item_index_image, null);
            return view;

        }
    }


    /**
     * 轮播图点击事件监听
     */
    private BannerListener bannerClickListener = new BannerListener() {
        @Override
        public void onBannerClick(int position) {
            // position indexes the list passed to setImages in updateHallData, so it refers to the
            // tapped banner entry.
            Object item = headerBanner.getImages().get(position);
            if (item instanceof HomeBannerBean) {
                HomeBannerBean banner = (HomeBannerBean) item;
                // A product_id that is not null, "0" or empty opens the product page. Otherwise a
                // non-empty url opens the web page, and with neither present the tap does nothing.
                if (banner.product_id != null && !banner.product_id.equals("0") && !banner.product_id.equals("")) {
                    ProductDetailActivity.start(SingleHallFragment.this.getActivity(), banner.product_id,null);

                } else {
                    Log.e("eee",""+banner.url);
                    if(banner.url != null&& !banner.url.equals("")){
                        BannerWebActivity.start(SingleHallFragment.this.getActivity(),banner.url);
                    }else
                        return;

                }
            } else {
                return;
            }
        }
    };








    // Use Subscribe and define event type.
    // Runs in UI thread (main).
    // Default ThreadMode is POSTING.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event){
        // Receives every posted event type because the parameter is Object; only BottomBarRefreshEvent
        // refreshes the bottom bar, on the main thread.
        if(event instanceof BottomBarRefreshEvent){
            // Refreshes on the main thread, as the subscription's thread mode requires for
            // touching the view.
            bottomBar.refresh();
        }
    }
}
