/*
 * Fragment showing a two-pane category screen: a navigation list and a section list, both fed the
 * same category list so their positions line up. Loading goes cache first: loadCategories reads
 * the newest cached tree off the main thread, and CategoryFragmentUpdateAction shows it and starts
 * the network request. CategoryFragmentLoadCallback then applies the result and rewrites the
 * cache. Clicking a navigation entry scrolls the section list. While the user drags the section
 * list, the shared userScrolling flag lets CategoryFragmentScrollListener move the navigation
 * selection to follow.
 */
package com.gartavel.shop.module.shop.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.shop.adapter.CategoryNavigationAdapter;
import com.gartavel.shop.module.shop.adapter.CategorySectionAdapter;
import com.gartavel.shop.module.shop.bean.CategoryBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshStatusView;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryFragment extends BaseFragment implements View.OnClickListener {
    URecyclerView categoryRecycler;
    URecyclerView childRecycler;
    private View statusBarView;
    PullToRefreshStatusView statusView;
    CategoryNavigationAdapter parentAdapter;
    CategorySectionAdapter childAdapter;
    private View searchView;
    private CategoryBean selectedCategory;
    /**
     * CategoryFragmentTouchListener sets this on touch action code 2 and
     * CategoryFragmentScrollListener clears it at scroll state 0; selection syncing runs only
     * while it is true.
     */
    boolean userScrolling;
    /**
     * Shared by the category tree requests; it checks childAdapter's size to tell a first load
     * from an update.
     */
    ResponseCallback<ArrayList<CategoryBean>> callback = new CategoryFragmentLoadCallback(this);
    private CategoryNavigationAdapter.OnCategoryClickListener itemClickListener = new CategoryFragmentItemClickListener(this);
    private View.OnTouchListener touchListener = new CategoryFragmentTouchListener(this);
    private RecyclerView.OnScrollListener scrollListener = new CategoryFragmentScrollListener(this);

    public CategoryFragment() {

    }

    /**
     * Arguments are set to an empty Bundle, so getArguments returns a Bundle rather than null.
     */
    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_category, parent, false);
    }

    @Override
    protected void initView(View contentView) {
        this.statusBarView = contentView.findViewById(R.id.layoutStatusBar);
        this.statusView = (PullToRefreshStatusView) contentView.findViewById(R.id.ptrStatus);
        this.categoryRecycler = (URecyclerView) contentView.findViewById(R.id.rvCategory);
        this.childRecycler = (URecyclerView) contentView.findViewById(R.id.rvCategoryChild);
        this.searchView = contentView.findViewById(R.id.layoutSearch);
    }

    @Override
    protected void initData() {
        // Each RecyclerView gets its own LinearLayoutManager, since one manager can serve only one
        // RecyclerView.
        this.parentAdapter = new CategoryNavigationAdapter(context);
        this.childAdapter = new CategorySectionAdapter(context);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context);
        this.categoryRecycler.setLayoutManager(layoutManager);
        this.categoryRecycler.setAdapter(this.parentAdapter);
        layoutManager = new LinearLayoutManager(this.context);
        this.childRecycler.setLayoutManager(layoutManager);
        this.childRecycler.setAdapter(this.childAdapter);
        RecyclerView.ItemDecoration decoration = new UGridDividerItemDecoration(this.context, 1, ContextCompat.getColor(this.context, R.color.activity_bg_color));
        this.categoryRecycler.addItemDecoration(decoration);
        // getDimension returns pixels as a float and the cast truncates, so a value of 16.5 px
        // becomes a 16 px gap.
        decoration = new UGridDividerItemDecoration(this.context, (int) this.context.getResources().getDimension(R.dimen.dp_8), ContextCompat.getColor(this.context, android.R.color.transparent));
        this.childRecycler.addItemDecoration(decoration);
        this.parentAdapter.setOnCategoryClickListener(this.itemClickListener);
        this.childRecycler.addOnScrollListener(this.scrollListener);
        // The touch and scroll listeners share userScrolling, so both are attached to the same
        // section list.
        this.childRecycler.setOnTouchListener(this.touchListener);
        this.initStatusBar();
        // Loading starts last, after adapters, listeners and the status bar are set up, because
        // the load writes into both adapters.
        this.loadCategories();
    }

    @Override
    protected void initListeners() {
        this.searchView.setOnClickListener(new CategoryFragmentSearchListener(this));
    }

    private void initStatusBar() {
        // Below API 21 nothing changes, and the placeholder view keeps its layout height and
        // visibility.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(1280);
            window.clearFlags(67108864);
            window.addFlags(-2147483648);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
            // The placeholder is resized to the status bar height so content starts below the
            // transparent bar.
            android.view.ViewGroup.LayoutParams params = this.statusBarView.getLayoutParams();
            params.height = com.jaeger.library.StatusBarUtil.getStatusBarHeight(this.getActivity());
            this.statusBarView.setLayoutParams(params);
            this.statusBarView.setVisibility(View.VISIBLE);
        }

    }

    public void loadCategories() {
        this.statusView.showState(PullToRefreshResultType.LOADING);
        // The cache read runs on the io scheduler, and the update action runs on the main thread,
        // where the adapters and status view are touched.
        Observable.just(Integer.valueOf(1)).map(new CategoryFragmentCacheReader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryFragmentUpdateAction(this));
    }

    void refreshCategories(List<CategoryBean> cache) {
        // A null or empty cache leaves the LOADING state in place until the network result
        // arrives.
        if (cache != null && cache.size() > 0) {
            this.childAdapter.update(cache);
            this.parentAdapter.update(cache);
            this.parentAdapter.setSelectedPosition(0);
            this.statusView.showState(PullToRefreshResultType.LOAD_SUCCESS);
        }

    }

    void updateCategories(ArrayList<CategoryBean> categories) {
        this.parentAdapter.update(categories);
        // Unlike refreshCategories, this keeps the current navigation selection and also applies
        // an empty list.
        this.childAdapter.update(categories);
        this.statusView.showState(PullToRefreshResultType.LOAD_SUCCESS);
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(Object callback) {
    }
}
