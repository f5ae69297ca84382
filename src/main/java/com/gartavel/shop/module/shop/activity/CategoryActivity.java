/*
 * Shows a two-pane category browser, with top-level categories in a left list and their sections
 * in a right list, both filled from one list of CategoryBean. loadCategories shows a loading
 * state, then runs CategoryActivityCacheReader on an io thread and passes its result on the main
 * thread to CategoryActivityUpdateAction. Left-list clicks, and touch and scroll on the right
 * list, go to helper classes that take this activity. Its package-private adapters, recyclers,
 * status view and loaded flag are therefore shared with those helpers and with
 * CategoryActivityLoadCallback.
 */
package com.gartavel.shop.module.shop.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryActivity extends BaseActivity {
    private Toolbar toolbar;
    private static final String SEARCH_KEY = "searchKey";
    private TextView searchText;
    private View searchLayout;
    PullToRefreshStatusView statusView;
    URecyclerView categoryRecycler;
    URecyclerView childRecycler;
    CategoryNavigationAdapter categoryAdapter;
    CategorySectionAdapter childAdapter;
    boolean loaded;
    /**
     * Built when the activity object is created, like the listener fields below, so all of them
     * exist before initListener registers them.
     */
    ResponseCallback<ArrayList<CategoryBean>> listCallback = new CategoryActivityLoadCallback(this);

    private CategoryNavigationAdapter.OnCategoryClickListener categorySelectListener = new CategoryActivityItemClickListener(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_category);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchText = (TextView) findViewById(R.id.tvSearchWord);
        searchLayout = findViewById(R.id.layoutSearch);
        statusView = (PullToRefreshStatusView) findViewById(R.id.activity_ptrStatus);
        categoryRecycler = (URecyclerView) findViewById(R.id.activity_rvCategory);
        childRecycler = (URecyclerView) findViewById(R.id.activity_rvCategoryChild);
    }

    @Override
    protected void initListener() {
        // Both adapters are created before the recyclers are wired, because each recycler needs
        // its adapter at setAdapter time.
        categoryAdapter = new CategoryNavigationAdapter(context);
        childAdapter = new CategorySectionAdapter(context);

        LinearLayoutManager leftLayout = new LinearLayoutManager(context);
        categoryRecycler.setLayoutManager(leftLayout);
        categoryRecycler.setAdapter(categoryAdapter);

        LinearLayoutManager rightLayout = new LinearLayoutManager(context);
        childRecycler.setLayoutManager(rightLayout);
        childRecycler.setAdapter(childAdapter);

        // The left list's divider takes the activity background colour and a size argument of 1.
        UGridDividerItemDecoration categoryRvDecoration = new UGridDividerItemDecoration(context, 1,
                ContextCompat.getColor(context, R.color.activity_bg_color));
        categoryRecycler.addItemDecoration(categoryRvDecoration);

        // The right list's size comes from getDimension(dp_8), which is in pixels and is truncated
        // to int here; the transparent colour means items are spaced apart without a visible line.
        UGridDividerItemDecoration childRvDecoration = new UGridDividerItemDecoration(context,
                (int) context.getResources().getDimension(R.dimen.dp_8),
                ContextCompat.getColor(context, android.R.color.transparent));
        childRecycler.addItemDecoration(childRvDecoration);

        categoryAdapter.setOnCategoryClickListener(categorySelectListener);
        childRecycler.addOnScrollListener(scrollListener);
        // scrollListener and touchListener are declared further down, but Java runs all field
        // initialisers before any method, so neither is null here.
        childRecycler.setOnTouchListener(touchListener);

        loadCategories();
    }

    /**
     * Fills both panes with the same list and sets the success state. Unlike bindCategoryList it
     * has no empty check and leaves the selected position unchanged.
     */
    void bindCategories(ArrayList<CategoryBean> beans) {
        categoryAdapter.update(beans);
        childAdapter.update(beans);
        statusView.showState(PullToRefreshResultType.LOAD_SUCCESS);
    }

    private View.OnTouchListener touchListener = new CategoryActivityTouchListener(this);

    private RecyclerView.OnScrollListener scrollListener = new CategoryActivityScrollListener(this);

    /**
     * LOADING is shown first, so the status view covers the lists while the read runs in the
     * background.
     */
    public void loadCategories() {
        statusView.showState(PullToRefreshResultType.LOADING);

        // The emitted 1 only starts the chain. subscribeOn puts the mapper's work on an io thread,
        // and observeOn returns its result to the main thread, where the update action may touch
        // views.
        rx.Observable.just(1)
                .map(new CategoryActivityCacheReader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoryActivityUpdateAction(this));
    }

    /**
     * A null or empty list changes nothing, so the status view keeps its current state, for
     * example LOADING. Otherwise both panes get the list, the first category is selected, and the
     * success state is shown.
     */
    void bindCategoryList(List<CategoryBean> beans) {
        if (beans != null && beans.size() > 0) {
            childAdapter.update(beans);
            categoryAdapter.update(beans);
            categoryAdapter.setSelectedPosition(0);
            statusView.showState(PullToRefreshResultType.LOAD_SUCCESS);
        }
    }

    @Override
    protected void afterInit() {
        // Back and search listeners are attached in afterInit; this method needs toolbar and
        // searchLayout already found by initData.
        toolbar.setNavigationOnClickListener(new CategoryActivityBackListener(this));
        searchLayout.setOnClickListener(new CategoryActivitySearchListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }


}
