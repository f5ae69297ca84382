/*
 * Lists shops in a paged pull-to-refresh recycler view under an app bar, with a bottom bar that
 * has the mall tab selected. initData looks up the views. initListener needs them: it sets up the
 * toolbar and MallAdapter and loads the first page through getSortedShopList. afterInit adds the
 * bottom-bar and scroll listeners. MallListParamsHook is given to the request builder as its
 * parameter interceptor. A MallFavoriteChangeEvent, posted by the follow callbacks on the detail
 * page, refreshes the whole list.
 */
package com.gartavel.shop.module.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartavel.model.MallFavoriteChangeEvent;
import com.gartavel.ui.BottomBarScrollListener;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.gartavel.shop.module.mall.adapter.MallAdapter;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallListActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Package-private so ListOffsetListener and ListBottomBarListener can reach it.
     */
    PullToRefreshRecyclerPageView listView;
    MallAdapter adapter;
    BottomBarLayout bottomBar;


    /**
     * Receives loaded pages of shops and holds a reference to this activity.
     */
    ResponseCallback<ArrayList<MallBean>> listCallback = new MallListLoadCallback(this);
    public HttpRequestBuilder.ParamsInterceptor paramsProvider = new MallListParamsHook(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, MallListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mall_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bottom bar every time the screen comes back to the foreground.
        bottomBar.refresh();
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // ListOffsetListener uses listView, which is looked up below. The listener checks for null
        // in case an offset arrives first.
        appBarLayout.addOnOffsetChangedListener(new ListOffsetListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_mall_list));
        bottomBar = (BottomBarLayout) findViewById(R.id.layoutBottomBar);
        // Marks the mall tab as the selected tab of the bottom bar.
        bottomBar.selectTab(MainActivityTab.TAB_MALL);

        listView = (PullToRefreshRecyclerPageView) findViewById(R.id.mPtrList);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new ListBackClickListener(this));
        getSupportActionBar().setTitle("");
        adapter = new MallAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        listView.getRecyclerView().setLayoutManager(linearLayoutManager);
        listView.getRecyclerView().setAdapter(adapter);
        listView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        // The first page is requested only after the adapter and layout manager are attached to
        // the recycler view.
        loadMallList();

    }

    @Override
    protected void afterInit() {
        bottomBar.setTabListener(new ListBottomBarListener(this));
        listView.getRecyclerView().addOnScrollListener(new BottomBarScrollListener(bottomBar));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns early when BaseActivity has blocked clicks through clickValid.
        if (!clickValid) {
            return;
        }

    }

    private void loadMallList() {
        HashMap<String, String> param = buildParams(null);
        // Hands the request to the list view. paramsProvider lets the builder refill parameters
        // from buildParams when it calls the interceptor.
        HttpRequestBuilder requestBuilder = ApiRequests.getSortedShopList(context, param, listCallback, paramsProvider);
        listView.loadRequest(requestBuilder);
    }

    /**
     * Clears a passed map or creates one for null, then sets page from the list view's current
     * index and pageSize to 16. With page index 0, that gives page=0 and pageSize=16. Unlike the
     * detail page, it sends no shop id and no include key.
     */
    HashMap<String, String> buildParams(HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap();
        } else {
            map.clear();
        }
        if (!TextUtils.isEmpty("")) {
            map.put("uid", "");
        }
        map.put("page", listView.getPageIndex() + "");
        map.put("pageSize", "16");
        return map;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // A follow or unfollow on the detail page triggers a refresh of the whole list.
        if (event instanceof MallFavoriteChangeEvent) {
            listView.refresh();
        }
    }
}
