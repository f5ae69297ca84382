/*
 * Builds a shop home screen: a list with a banner header, a hot-products section, a hot-merchants
 * section, and a paged product list below them. initData sets up the adapter and header, then
 * loadData fires three requests whose callbacks each write into the shared homeBean and bump its
 * finishCount. showHomeData renders nothing until that count reaches three. The hot-products
 * callback then starts paged list loading, and the load-more listener advances page, with a failed
 * later page rolling it back. Scrolling fades the top toolbar in over the header, and a dropdown
 * menu switches search between products and merchants.
 */
package com.gartavel.shop.module.category.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.gartavel.ui.BottomBarScrollListener;
import com.gartavel.http.callback.HttpCallback;
import com.gartavel.http.error.HttpError;
import com.gartavel.http.api.HttpApi;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.adapter.HomeAdapter;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.home.bean.RecommendBannerBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.search.activity.SearchActivity;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerView;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.shop.view.pulltorefresh.RefreshListener;
import com.gartavel.utils.DisplayUtils;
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

/**
 * The fragment's own onClick is empty; every click is handled by the anonymous listeners set in
 * initListener.
 */
public class ShoppFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ShopFragment";

    /**
     * Bottom bar tab that initView marks as current for this screen.
     */
    private static final int DEFAULT_TAB_INDEX = 2;

    private View toolbarLayout;
    private View statusBarView;
    private BottomBarLayout bottomBar;
    private PullToRefreshRecyclerView refreshView;

    private HomeAdapter adapter;

    private Banner banner;

    private View headerView;
    private View searchLayout;
    private TextView menuText;
    private TextView searchWordText;

    /**
     * Running vertical offset of the list, summed from each onScrolled dy and never reset here; it
     * drives the toolbar alpha.
     */
    private int scrollY;
    private int toolbarHeight;

    /**
     * One-based page number passed to getHomeList; loadMore raises it and a failed later page
     * lowers it again.
     */
    private int page = 1;
    /**
     * Search mode: 0 opens a product search, any other value opens SearchActivity with mode 1; it
     * is set by the dropdown menu.
     */
    private int menuIndex;
    private PowerMenu powerMenu;

    /**
     * Shared by the banner, mall and hot-product callbacks, which fill its lists and count their
     * completions in finishCount.
     */
    private RecommendBannerBean homeBean = new RecommendBannerBean();

    public static ShoppFragment newInstance() {
        ShoppFragment fragment = new ShoppFragment();
        return fragment;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView(View rootView) {
        toolbarLayout = rootView.findViewById(R.id.layoutTopToolbar);
        statusBarView = rootView.findViewById(R.id.layoutStatusBar);
        bottomBar = (BottomBarLayout) rootView.findViewById(R.id.layoutBottomBar);
        bottomBar.setCurrentTab(DEFAULT_TAB_INDEX);

        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptrrHome);
        // The list stays in the LOADING state until showHomeData switches it to LOAD_SUCCESS, and
        // the pull gesture is switched off so content only arrives through loadData and load-more.
        refreshView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        refreshView.updateState(PullToRefreshResultType.LOADING);
        refreshView.getSwipeRefreshLayout().setEnabled(false);

        menuText = (TextView) rootView.findViewById(R.id.tvSearchMenu);
        searchWordText = (TextView) rootView.findViewById(R.id.tvSearchWord);
        searchLayout = rootView.findViewById(R.id.layoutSearch);
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter(mContext);
        refreshView.getRecyclerView().setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        refreshView.getRecyclerView().setLayoutManager(layoutManager);
        refreshView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(
                mContext,
                (int) getResources().getDimension(R.dimen.dp_8),
                ContextCompat.getColor(mContext, R.color.white));
        refreshView.getRecyclerView().addItemDecoration(decoration);

        // Inflated against the RecyclerView for layout params but not attached; showHomeData adds
        // it as the adapter header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_index_header, refreshView.getRecyclerView(), false);
        banner = (Banner) headerView.findViewById(R.id.headerBanner);
        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
        bannerLayoutParams.width = DisplayUtils.getScreenWidth(mContext);
        // Keeps a 414:188 aspect ratio with integer division, e.g. a 1080 px screen gives 1080 *
        // 188 / 414 = 490 px.
        bannerLayoutParams.height = bannerLayoutParams.width * 188 / 414;
        banner.setLayoutParams(bannerLayoutParams);
        banner.setImageLoader(new UniversalImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setOnBannerListener(bannerListener);
        banner.setIndicatorGravity(7);

        // Creates powerMenu, which the menuText click handler reads before showing it.
        initSearchMenu();

        initStatusBar();
        loadData(PullToRefreshResultType.LOADING);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
        bottomBar.setBottomBarListener(new BottomBarLayout.BottomBarListener() {

            @Override
            public void onTabSelected() {

            }

            @Override
            public void onTabUnselected() {

            }

            @Override
            public void onTabReselected() {
                // A reselected tab scrolls the list back to the top only while the tab is
                // selected.
                if (bottomBar.isTabSelected()) {
                    refreshView.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuIndex == 0) {
                    SearchActivity.start(mContext);
                } else {
                    SearchActivity.start(mContext, 1);
                }
            }
        });
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Syncs the highlighted entry with the current mode before the dropdown opens
                // under the label.
                powerMenu.setSelectedPosition(menuIndex);
                powerMenu.showAsDropDown(menuText, 0, 0);
            }
        });

        refreshView.setRefreshOnListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        refreshView.getRecyclerView().setOnLoadMoreListener(loadMoreListener);
        // Two scroll listeners run together: one drives the bottom bar, the other fades the
        // toolbar.
        refreshView.getRecyclerView().addOnScrollListener(new BottomBarScrollListener(bottomBar));
        refreshView.getRecyclerView().addOnScrollListener(scrollListener);
    }

    @Override
    public void onClick(View v) {

    }

    private void initStatusBar() {
        ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
        // Records the toolbar height before the code below recomputes it.
        toolbarHeight = layoutParams.height;
        // On Lollipop and later the window draws under a transparent status bar, so statusBarView
        // is sized to the status bar and the toolbar grows to cover it. For example a 72 px status
        // bar, a 96 px search box and 12 px margins give 72 + 96 + 12 + 12 = 192 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));

            ViewGroup.LayoutParams statusParams = statusBarView.getLayoutParams();
            statusParams.height = com.jaeger.library.StatusBarUtil.getStatusBarHeight((Context) getActivity());
            statusBarView.setLayoutParams(statusParams);
            statusBarView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams searchParams = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
            layoutParams.height = com.jaeger.library.StatusBarUtil.getStatusBarHeight((Context) getActivity()) + searchParams.height + searchParams.topMargin + searchParams.bottomMargin;
        } else {
            // Without the transparent status bar the toolbar only needs the search box height.
            layoutParams.height = searchLayout.getLayoutParams().height;
        }
        toolbarLayout.setLayoutParams(layoutParams);
        // Starts fully transparent; scrollListener raises the alpha as the list scrolls.
        toolbarLayout.setAlpha(0.0f);
    }

    private void initSearchMenu() {
        MenuAnimation menuAnimation = MenuAnimation.SHOWUP_TOP_RIGHT;
        powerMenu = new PowerMenu.Builder(mContext)
                .setAnimation(menuAnimation)
                .setMenuRadius(4f)
                .setMenuShadow(4f)
                .setTextColor(ContextCompat.getColor(mContext, R.color.common_black_33_color))
                .setSelectedTextColor(ContextCompat.getColor(mContext, R.color.common_red_color))
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(Color.WHITE)
                .setWidth(280)
                .build();
        List<PowerMenuItem> menuList = new ArrayList<>();
        // Position 0 is products and 1 is merchants, matching the position checks in the click
        // listener and in the searchLayout handler.
        menuList.add(new PowerMenuItem("商品", false));
        menuList.add(new PowerMenuItem("商家", false));

        powerMenu.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        powerMenu.clearItems();
        powerMenu.addItemList(menuList);

        // Clamps the stored mode to a valid menu position before it is highlighted.
        if (menuIndex < 0 || menuIndex >= menuList.size()) {
            menuIndex = 0;
        }
        powerMenu.setSelectedPosition(menuIndex);

        powerMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {
                // Stores the chosen mode and updates both the menu label and the search hint to
                // match.
                menuIndex = position;
                menuText.setText(item.getTitle());
                if (position == 0) {
                    searchWordText.setText("搜索商品");
                } else {
                    searchWordText.setText("搜索商家");
                }
                powerMenu.dismiss();
            }
        });
    }

    public void showHomeData() {
        // Each of the three callbacks calls this from onFinish, so only the call that brings
        // finishCount to three renders anything.
        if (homeBean.finishCount < 3) {
            return;
        }
        // The count check stops the header from being added twice if this runs again.
        if (adapter.getHeaderViewCount() == 0) {
            adapter.addHeaderView(headerView);
        }

        // The banner is started only with a non-empty list, so a failed or empty banner request
        // leaves it without images.
        if (homeBean.banners != null && homeBean.banners.size() > 0) {
            banner.setImages(homeBean.banners);
            banner.setBannerStyle(1);
            banner.start();
        }

        // Sections go in a fixed order, hot products first and then merchants; a null or empty
        // section is left out.
        List<Object> adapterItems = new ArrayList<>();

        if (homeBean.baokuaiDatas != null && homeBean.baokuaiDatas.size() > 0) {
            HomeAdapter.BaokuaiItem baokuaiItem = adapter.new BaokuaiItem();
            baokuaiItem.datas = homeBean.baokuaiDatas;
            baokuaiItem.title = "爆款产品";
            adapterItems.add(baokuaiItem);
        }

        if (homeBean.homeMallBeans != null && homeBean.homeMallBeans.size() > 0) {
            HomeAdapter.MallItem mallItem = adapter.new MallItem();
            mallItem.datas = homeBean.homeMallBeans;
            mallItem.title = "热门商家";
            adapterItems.add(mallItem);
        }

        adapter.update(adapterItems);

        // Ends the LOADING state set in initView once the sections are handed to the adapter.
        refreshView.updateState(PullToRefreshResultType.LOAD_SUCCESS);
    }


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            scrollY += dy;
            // Opacity grows with scroll relative to the header height, e.g. 300 px scrolled over a
            // 600 px header gives 0.5.
            float alpha = scrollY * 1.0f / headerView.getMeasuredHeight();
            toolbarLayout.setAlpha(alpha);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    HttpCallback<ArrayList<HomeBannerBean>> bannerCallback = new HttpCallback<ArrayList<HomeBannerBean>>() {

        @Override
        public void onSuccess(ArrayList<HomeBannerBean> datas, HttpError error) {
            // May store null; showHomeData checks for null before using it.
            homeBean.banners = datas;
        }

        @Override
        public void onFinish(HttpError error) {
            homeBean.finishCount++;
            showHomeData();
        }

        @Override
        public void onFailure(HttpError error, Throwable e) {

        }
    };

    HttpCallback<ArrayList<MallBean>> mallCallback = new HttpCallback<ArrayList<MallBean>>() {

        @Override
        public void onSuccess(ArrayList<MallBean> datas, HttpError error) {
            List<MallBean> mallBeans = new ArrayList<>();
            if (datas != null && datas.size() > 0) {
                // Keeps at most eight merchants: 12 results give the first 8, while 5 give all 5.
                int nums = datas.size() >= 8 ? 8 : datas.size();
                mallBeans = datas.subList(0, nums);
            }
            homeBean.homeMallBeans = mallBeans;
        }

        @Override
        public void onFinish(HttpError error) {
            homeBean.finishCount++;
            showHomeData();
        }

        @Override
        public void onFailure(HttpError error, Throwable e) {

        }
    };

    HttpCallback<ArrayList<HomeListBean>> baokuaiCallback = new HttpCallback<ArrayList<HomeListBean>>() {

        @Override
        public void onSuccess(ArrayList<HomeListBean> datas, HttpError error) {
            List<HomeListBean> baokuaiBeans = new ArrayList<>();
            if (datas != null && datas.size() > 0) {
                // Takes the first three items when at least three arrive and none otherwise: 5
                // results give 3, while 2 give an empty list and the section is left out.
                int nums = datas.size() >= 3 ? 3 : 0;
                baokuaiBeans = datas.subList(0, nums);
            }

            for (int i = 0; i < baokuaiBeans.size(); i++) {
                HomeListBean listBean = baokuaiBeans.get(i);
                // Each kept item goes through decodingData before it reaches the adapter.
                listBean.decodingData();
            }
            homeBean.baokuaiDatas = baokuaiBeans;
        }

        @Override
        public void onFinish(HttpError error) {
            homeBean.finishCount++;
            showHomeData();
            // Paging starts only after this request finishes, and after showHomeData has been
            // tried with the new count.
            loadHomeList();
        }

        @Override
        public void onFailure(HttpError error, Throwable e) {

        }
    };

    HttpCallback<ArrayList<HomeListBean>> listCallback = new HttpCallback<ArrayList<HomeListBean>>() {

        @Override
        public void onSuccess(ArrayList<HomeListBean> datas, HttpError error) {
            // A null page is treated as empty, which leads showHomeList to set the end footer.
            if (datas == null) {
                datas = new ArrayList<>();
            }
            for (int i = 0; i < datas.size(); i++) {
                HomeListBean listBean = datas.get(i);
                listBean.decodingData();
            }

            // A divider item is added ahead of each page's products.
            HomeAdapter.DividerItem dividerItem = adapter.new DividerItem();
            adapter.addDivider(dividerItem);
            showHomeList(datas);
        }

        @Override
        public void onFinish(HttpError error) {

        }

        @Override
        public void onFailure(HttpError error, Throwable e) {
            // Only a failure on a later page rolls back page, so the next load-more asks for the
            // same page again, and the footer is reset so loading can be triggered again. A failed
            // first page changes neither.
            if (page > 1) {
                page--;
                refreshView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
            }
        }
    };

    /**
     * The three requests are independent; showHomeData counts finished callbacks instead of
     * relying on their order.
     */
    private void loadData(PullToRefreshResultType type) {
        HttpApi.getBanners(mContext, bannerCallback);
        HttpApi.getHotMalls(mContext, mallCallback);
        HttpApi.getBaokuaiList(mContext, baokuaiCallback);
    }

    private void loadHomeList() {
        HttpApi.getHomeList(mContext, page, listCallback);
    }

    private void showHomeList(List<HomeListBean> newList) {
        // The new divider starts at the item count before this page is added, so it marks where
        // the page begins.
        int newDividerPosition = adapter.getDataCount();
        adapter.setStartDividerPosition(newDividerPosition);

        // An empty page sets the end footer; a non-empty one is appended and the footer returns to
        // the finished state.
        if (newList.size() == 0) {
            refreshView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END);
        } else {
            adapter.addData(newList);
            refreshView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
        }
    }

    private URecyclerView.OnLoadMoreListener loadMoreListener = new URecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // The page is raised before the request and the fetch is delayed by 400 ms;
            // listCallback lowers it again if the request fails.
            page++;
            refreshView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_MORE);
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHomeList();
                }
            }, 400);
        }
    };

    private BannerListener bannerListener = new BannerListener() {
        @Override
        public void onBannerClick(int position) {
            // The banner's images are the HomeBannerBean list set in showHomeData; only entries of
            // type "product" open a detail screen, using their product_id.
            Object o = banner.getImages().get(position);
            if (o instanceof HomeBannerBean) {
                HomeBannerBean bannerBean = (HomeBannerBean) o;
                if ("product".equals(bannerBean.type)) {
                    ProductDetailActivity.start(getActivity(), bannerBean.product_id, null);
                }
            }
        }
    };

    /**
     * 首页 - Banner 自定义图片加载器
     */
    public class UniversalImageLoader implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // Banner item views come from createImageView and hold ivItem; a path that is not a
            // HomeBannerBean leaves the image untouched.
            ImageView mImageView = (ImageView) imageView.findViewById(R.id.ivItem);
            if (path instanceof HomeBannerBean) {
                HomeBannerBean bean = (HomeBannerBean) path;
                ImageLoadHelper.loadWithPlaceholder(context, bean.image, mImageView, R.drawable.ic_loading);
            }
        }

        @Override
        public View createImageView(Context context) {
            // Inflated without a parent; the banner attaches the view itself.
            View itemView = View.inflate(context, R.layout.item_index_image, null);
            return itemView;
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, where bottomBar views can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object evt) {
        // Only BottomBarRefreshEvent is handled. Every other event is ignored.
        if (evt instanceof BottomBarRefreshEvent) {
            bottomBar.refresh();
        }
    }

}
