/*
 * Drives the shop home screen: a list with a banner header, a searchable toolbar with a two-item
 * scope menu, a bottom bar, and an endlessly paged product list. initData wires the adapter and
 * header and fires three requests (banners, hot malls, hot products). Each of those callbacks'
 * onFinish bumps the shared homeData.finishCount and calls updateContent, which renders nothing
 * until all three have reported. The hot-product callback's onFinish also starts the first page of
 * the paged list, and loadMoreListener fetches later pages using pageIndex. A scroll listener adds
 * up vertical offsets to fade the toolbar in as the header leaves the screen.
 */
package com.gartavel.shop.module.category.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.ui.BottomBarScrollListener;
import com.gartavel.http.callback.HttpCallback;
import com.gartavel.http.error.HttpError;
import com.gartavel.http.api.HttpApi;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.category.activity.CategoryActivity;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.adapter.HomeAdapter;
import com.gartavel.shop.module.home.activity.BannerWebActivity;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.home.bean.RecommendBannerBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.search.activity.SearchActivity;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.OnRefreshListener;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerView;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.DisplayUtils;
import com.jaeger.library.StatusBarUtil;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;
import com.shop.view.urecyclerview.URecyclerView;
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

public class ShopFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab position marked as current on the bottom bar; tab reselection only scrolls to the top
     * while this tab is current.
     */
    private static final int HOME_TAB_INDEX = 2;
    public static final String TAG = "ShopFragment";
    private BottomBarLayout bottomBar;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private HomeAdapter homeAdapter;
    private Banner bannerView;
    private View headerView;
    /**
     * Page number sent with each list request; starts at 1, is raised before each load-more and
     * lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Collects the three header responses and counts finished requests in finishCount;
     * updateContent reads this to decide when and what to render.
     */
    private RecommendBannerBean homeData = new RecommendBannerBean();
    private View toolbarLayout;
    private View statusBarView;
    private int toolbarHeight;
    /**
     * Running sum of every vertical scroll delta since the list was created; positive when the
     * content moves up.
     */
    private int scrollY;

    private PowerMenu powerMenu;
    private TextView searchMenuText;
    private TextView searchWordText;
    private View searchLayout;
    /**
     * Position chosen in the search scope menu; 0 opens the plain search screen, any other value
     * opens SearchActivity with 1.
     */
    private int menuSelectedIndex;
    private ImageView classifyImageView ;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home,container,false);
    }


    public static ShopFragment newInstance(){
        ShopFragment instance = new ShopFragment();
        return instance;
    }

    @Override
    protected void initViews(View rootView) {

        toolbarLayout = rootView.findViewById(R.id.layoutTopToolbar);
        statusBarView = rootView.findViewById(R.id.layoutStatusBar);
        bottomBar = (BottomBarLayout) rootView.findViewById(R.id.layoutBottomBar);
        bottomBar.setCurrentTab(HOME_TAB_INDEX);

        refreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrrHome);
        // The list starts in the loading state; only updateContent switches it to LOAD_SUCCESS
        // after all three header requests finish.
        refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        refreshRecyclerView.updateState(PullToRefreshResultType.LOADING);
        // Pull-to-refresh is turned off, so the empty onRefresh listener set in initListeners is
        // never reached by a swipe.
        refreshRecyclerView.getSwipeRefreshLayout().setEnabled(false);

        searchMenuText = (TextView) rootView.findViewById(R.id.tvSearchMenu);
        searchWordText = (TextView) rootView.findViewById(R.id.tvSearchWord);
        searchLayout = rootView.findViewById(R.id.layoutSearch);
        classifyImageView = (ImageView) rootView.findViewById(R.id.start_clsify_img) ;
    }

    @Override
    protected void initData() {

        homeAdapter = new HomeAdapter(context);
        refreshRecyclerView.getRecyclerView().setAdapter(homeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        refreshRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        refreshRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(context,
                (int)getResources().getDimension(R.dimen.dp_8),
                ContextCompat.getColor(context,R.color.white));
        refreshRecyclerView.getRecyclerView().addItemDecoration(decoration);

        // Inflated against the RecyclerView so its layout params resolve, but not attached;
        // updateContent adds it to the adapter as a header once.
        headerView =  LayoutInflater.from(getActivity()).inflate(R.layout.item_index_header,refreshRecyclerView.getRecyclerView(),false);
        bannerView = (com.youth.banner.Banner) headerView.findViewById(R.id.headerBanner);

        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth(context);
        // Keeps a 414:188 aspect ratio; multiplying before dividing avoids integer truncation,
        // e.g. width 1080 gives 1080*188/414 = 490 pixels, whereas 188/414 alone would be 0.
        params.height = params.width*188/414 ;
        bannerView.setLayoutParams(params);
        bannerView.setImageLoader(new UniversalImageLoader());
        bannerView.isAutoPlay(true);
        // Auto-play advances the banner every 5000 ms.
        bannerView.setDelayTime(1000*5);
        bannerView.setOnBannerListener(bannerClickListener);
        bannerView.setIndicatorGravity(7);

        // Builds the menu and sizes the toolbar before requests go out; both use views found in
        // initViews.
        initMenu();
        initStatusBar();

        loadHomeData(PullToRefreshResultType.LOADING);

        classifyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,CategoryActivity.class));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops EventBus delivery to onEventMainThread once the view is gone, so bottomBar is not
        // touched after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListeners() {

        bottomBar.setBottomBarListener(new BottomBarLayout.BottomBarListener() {
            @Override
            public void onTabSelected() {
            }

            @Override
            public void onTabUnselected() {

            }

            @Override
            public void onTabReselected() {

                // Reselecting the tab scrolls the list back to the first item only while the bar
                // reports this tab as current.
                if(bottomBar.isCurrentTab()){

                    refreshRecyclerView.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (menuSelectedIndex == 0) {
                    SearchActivity.start(context);
                } else {
                    SearchActivity.start(context, 1);
                }
            }
        });

        searchMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reapplies the stored selection each time so the highlighted row matches
                // menuSelectedIndex when the dropdown opens.
                powerMenu.setSelectedPosition(menuSelectedIndex);
                powerMenu.showAsDropDown(searchMenuText, 0, 0);
            }
        });

        refreshRecyclerView.setRefreshOnListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

        // Three scroll hooks: paging at the list end, hiding or showing the bottom bar, and the
        // toolbar fade.
        refreshRecyclerView.getRecyclerView().setOnLoadMoreListener(loadMoreListener);
        refreshRecyclerView.getRecyclerView().addOnScrollListener(new BottomBarScrollListener(bottomBar));
        refreshRecyclerView.getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * Lets the content draw under a transparent status bar on API 21 and later, filling that area
     * with statusBarView and growing the toolbar by the status bar height; on older versions the
     * toolbar just matches the search box height. Either way the toolbar starts fully transparent
     * and is faded in by scrollListener.
     */
    private void initStatusBar() {

        ViewGroup.LayoutParams params = toolbarLayout.getLayoutParams();

        // Records the height from the layout before it is replaced below.
        toolbarHeight = params.height;

        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Alpha 0 makes the status bar fully transparent so the list shows through it.
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));

            ViewGroup.LayoutParams statusParams = statusBarView.getLayoutParams();
            statusParams.height = StatusBarUtil.getStatusBarHeight((Context) getActivity());
            statusBarView.setLayoutParams(statusParams);
            statusBarView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
            // Toolbar height = search box height + its top and bottom margins + status bar height,
            // e.g. 40 + 8 + 8 + 24 = 80 pixels.
            params.height = searchLayoutParams.height + searchLayoutParams.topMargin + searchLayoutParams.bottomMargin + StatusBarUtil
                    .getStatusBarHeight((Context) getActivity());

        } else {

            params.height = searchLayout.getLayoutParams().height;
        }
        toolbarLayout.setLayoutParams(params);
        toolbarLayout.setAlpha(0);
    }

    /**
     * Builds the two-item scope dropdown shown under searchMenuText; picking an item stores its
     * position, relabels the scope and hint texts, and closes the menu.
     */
    private void initMenu() {

        MenuAnimation animation = MenuAnimation.SHOWUP_TOP_RIGHT;

        powerMenu = new PowerMenu.Builder(context).setAnimation(animation).setMenuRadius(4).setMenuShadow(4).setTextColor(ContextCompat.getColor(context, R.color
                .common_black_33_color)).setSelectedTextColor(ContextCompat.getColor(context, R.color.common_red_color)).setMenuColor(Color.WHITE).setSelectedMenuColor
                (Color.WHITE)
                .setWidth(280).build();

        List<PowerMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new PowerMenuItem("商品", false));
        menuItems.add(new PowerMenuItem("商家", false));
        powerMenu.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        powerMenu.clearItems();
        powerMenu.addItemList(menuItems);

        // Clamps the index into [0, number of items), here 0 or 1, so setSelectedPosition always
        // gets a valid row; the default field value is 0.
        if (menuSelectedIndex < 0 || menuSelectedIndex >= menuItems.size()) {
            menuSelectedIndex = 0;
        }
        powerMenu.setSelectedPosition(menuSelectedIndex);

        powerMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {

                // The stored position is what the searchLayout click handler reads to pick the
                // search mode.
                menuSelectedIndex = position;
                searchMenuText.setText(item.getTitle());
                if (position == 0) {
                    searchWordText.setText("搜索商品");
                } else {
                    searchWordText.setText("搜索商家");
                }
                powerMenu.dismiss();
            }
        });
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Accumulates deltas because onScrolled only reports the change since the last call.
            scrollY += dy;

            // Fade the toolbar in as the header scrolls out of view
            float alpha = scrollY * 1.0f / headerView.getMeasuredHeight();

            // Alpha is the scrolled distance over the header height, e.g. 150 pixels scrolled over
            // a 600-pixel header gives 0.25.
            toolbarLayout.setAlpha(alpha);
        }
    };

    /**
     * Banner request; the list may be null, which updateContent checks before starting the banner.
     */
    HttpCallback<ArrayList<HomeBannerBean>> bannerCallback = new HttpCallback<ArrayList<HomeBannerBean>>() {
        @Override
        public void onSuccess(ArrayList<HomeBannerBean> list, HttpError error) {
            homeData.banners = list;
        }

        @Override
        public void onError(HttpError error, Throwable arg) {

        }

        @Override
        public void onFinish(HttpError error) {
            // Counted in onFinish rather than onSuccess so a failed request still lets
            // updateContent reach three.
            homeData.finishCount++;
            updateContent();
        }
    };

    /**
     * Hot-mall request; keeps at most the first 8 entries, e.g. 12 results keep 8 and 5 keep all
     * 5, while null or empty stores an empty list.
     */
    HttpCallback<ArrayList<MallBean>> mallCallback = new HttpCallback<ArrayList<MallBean>>() {
        @Override
        public void onSuccess(ArrayList<MallBean> list, HttpError error) {

            List<MallBean> beans = new ArrayList<>();
            if (list != null && list.size() > 0) {
                int toIndex = list.size();
                if (list.size() < 8) {
                    toIndex = list.size();
                } else {
                    toIndex = 8;
                }
                // subList returns a view backed by the response list, not a copy.
                beans = list.subList(0, toIndex);
            }
            homeData.homeMallBeans = beans;
        }

        @Override
        public void onError(HttpError error, Throwable arg) {

        }

        @Override
        public void onFinish(HttpError error) {
            homeData.finishCount++;
            updateContent();
        }
    };

    /**
     * Hot-product request; keeps exactly the first 3 items when 3 or more arrive and decodes each,
     * while fewer than 3 (toIndex 0) or null stores an empty list, so the section is skipped, e.g.
     * 5 items keep 3 and 2 items keep none.
     */
    HttpCallback<ArrayList<HomeListBean>> baokuaiCallback = new HttpCallback<ArrayList<HomeListBean>>() {
        @Override
        public void onSuccess(ArrayList<HomeListBean> list, HttpError error) {

            List<HomeListBean> beans = new ArrayList<>();
            if (list != null && list.size() > 0) {
                int toIndex = list.size();
                if (list.size() < 3) {
                    toIndex = 0;
                } else {
                    toIndex = 3;
                }
                beans = list.subList(0, toIndex);
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).decodingData();
                }
            }
            homeData.baokuaiDatas = beans;
        }

        @Override
        public void onError(HttpError error, Throwable arg) {

        }

        @Override
        public void onFinish(HttpError error) {
            homeData.finishCount++;
            updateContent();
            // The paged list is first requested here, so page 1 starts only after this request
            // finishes.
            loadHomeList();
        }
    };

    /**
     * Paged list request; each successful page, empty or not, adds a HomeListTitle entry before
     * its items are appended.
     */
    HttpCallback<ArrayList<HomeListBean>> listCallback = new HttpCallback<ArrayList<HomeListBean>>() {
        @Override
        public void onSuccess(ArrayList<HomeListBean> list, HttpError error) {

            // Treats a null body as an empty page so appendHomeList marks the end of the list.
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int i = 0; i < list.size(); i++) {
                list.get(i).decodingData();
            }
            HomeAdapter.HomeListTitle section = homeAdapter.new HomeListTitle();
            homeAdapter.addListTitle(section);
            appendHomeList(list);
        }

        @Override
        public void onError(HttpError error, Throwable arg) {
            // A failed later page rolls the counter back so the next load-more asks for the same
            // page again, e.g. a failure on page 3 leaves pageIndex at 2; a failure on page 1
            // changes nothing.
            if (pageIndex > 1) {
                pageIndex--;
                refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
            }
        }

        @Override
        public void onFinish(HttpError error) {

        }
    };

    /**
     * Renders the header area only after all three header requests have finished: adds the header
     * view, starts the banner if there are banners, and hands the adapter the hot-product section
     * followed by the hot-mall section, omitting either when empty.
     */
    public void updateContent() {

        // Wait until the banner, mall and hot product requests have all finished
        if (homeData.finishCount < 3) {
            return;
        }

        // Guards against adding the header view twice if this method runs again.
        if (homeAdapter.getHeaderViewCount() == 0) {
            homeAdapter.addHeaderView(headerView);
        }

        if (homeData.banners != null && homeData.banners.size() > 0) {

            bannerView.setImages(homeData.banners);
            bannerView.setBannerStyle(1);
            bannerView.start();

        }

        List<Object> list = new ArrayList<>();

        if (homeData.baokuaiDatas != null && homeData.baokuaiDatas.size() > 0) {
            HomeAdapter.HomeBaokuaiSection section = homeAdapter.new HomeBaokuaiSection();
            section.items = homeData.baokuaiDatas;
            section.title = "爆款产品";
            list.add(section);
        }
        if (homeData.homeMallBeans != null && homeData.homeMallBeans.size() > 0) {

            HomeAdapter.HomeMallSection section = homeAdapter.new HomeMallSection();
            section.items = homeData.homeMallBeans;
            section.title = "热门商家";
            list.add(section);
        }
        // update receives only the section objects; the paged items are appended separately
        // through addDatas.
        homeAdapter.update(list);

        refreshRecyclerView.updateState(PullToRefreshResultType.LOAD_SUCCESS);
    }

    /**
     * Triggered at the end of the list: advances pageIndex, shows the loading footer, then
     * requests that page after a 400 ms delay posted on the list view.
     */
    private URecyclerView.OnLoadMoreListener loadMoreListener = new URecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore() {

            pageIndex++;
            refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_MORE);
            refreshRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHomeList();
                }
            }, 400);

        }
    };

    /**
     * Banner page factory: each page is inflated from item_index_image and its ivItem is loaded
     * from a HomeBannerBean's image with a loading placeholder; any other path type leaves the
     * page empty.
     */
    public class UniversalImageLoader implements ImageLoaderInterface<View> {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView ivHead = (ImageView) imageView.findViewById(R.id.ivItem);
            if (path instanceof HomeBannerBean) {
                HomeBannerBean recommendBean = (HomeBannerBean) path;
                ImageLoadHelper.loadWithPlaceholder(context, recommendBean.image, ivHead, R.drawable.ic_loading);
            }
        }

        @Override
        public View createImageView(Context context) {
            View view = View.inflate(context, R.layout.item_index_image, null);
            return view;
        }
    }

    /**
     * Looks up the clicked banner in the images set by updateContent; a product_id that is neither
     * null, "0" nor empty opens product details, otherwise a non-empty url opens the web page, and
     * with neither nothing happens.
     */
    private BannerListener bannerClickListener = new BannerListener() {
        @Override
        public void onBannerClick(int position) {

            Object object =bannerView.getImages().get(position);

            if (object instanceof HomeBannerBean) {
                HomeBannerBean bannerBean = (HomeBannerBean) object;
                if (bannerBean.product_id!=null && !bannerBean.product_id.equals("0") && !bannerBean.product_id.equals("")){
                    ProductDetailActivity.start(getActivity(),bannerBean.product_id, null);
                }else{
                    Log.e("eee", ""+bannerBean.url);
                    if (bannerBean.url!=null && !bannerBean.url.equals("")){
                        BannerWebActivity.start(getActivity(), bannerBean.url);
                    }
                }
            }
        }
    };

    /**
     * Fires the three header requests together; they may finish in any order, which is why each
     * callback counts finishes instead of rendering directly.
     */
    private void loadHomeData(final PullToRefreshResultType resultType) {

        HttpApi.getHomeBanners(context, bannerCallback);

        HttpApi.getHotMalls(context, mallCallback);
        HttpApi.getBaokuaiList(context, baokuaiCallback);
    }

    /**
     * Requests the page currently held in pageIndex; results go to listCallback.
     */
    private void loadHomeList() {
        HttpApi.getHomeList(context, pageIndex, listCallback);
    }

    private void appendHomeList(List<HomeListBean> list) {

        // The divider start is the adapter's item count before this page's items are added, which
        // already includes the title just added by listCallback.
        int startDividerPosition = homeAdapter.getDataCount();
        homeAdapter.setStartDividerPosition(startDividerPosition);
        // An empty page switches the footer to the end state; otherwise the items are appended and
        // the footer returns to finished, ready for the next load-more.
        if (list.size() == 0) {

            refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END);
        } else {
            homeAdapter.addDatas(list);
            refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        // Receives every posted object on the main thread; only BottomBarRefreshEvent refreshes the bottom
        // bar.
        if (object instanceof BottomBarRefreshEvent) {
            bottomBar.refresh();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
