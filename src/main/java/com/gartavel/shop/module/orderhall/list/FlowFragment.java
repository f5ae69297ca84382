/*
 * Shows a paged, pull-to-refresh list of flow orders: either the logged-in user's own orders, or
 * the full hall filtered by industry tabs. initView reads the isMy argument and finds the views.
 * initData then wires the adapter, page size and empty view, seeds params with an empty price_id
 * and calls loadData. In hall mode two requests go out: IndustryListCallback stores industries and
 * calls setupTabs, and FlowListCallback feeds the adapter. The package-private fields params,
 * industries, listView and adapter are shared with these helper classes.
 */
package com.gartavel.shop.module.orderhall.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.LazyFragment;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.adapter.OrderLiuLiangAdapter;
import com.gartavel.shop.module.orderhall.bean.FlowIndustryBean;
import com.gartavel.shop.module.orderhall.bean.OrderLiuLiangBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowFragment extends LazyFragment implements View.OnClickListener{
    private TabLayout tabLayout;
    PullToRefreshRecyclerPageView listView;
    OrderLiuLiangAdapter adapter;
    /**
     * Defaults to false; true switches the screen to the user's own orders and hides the tabs.
     */
    private boolean isMy;

    /**
     * Request filter shared with TabSelectListener; its price_id entry holds the selected industry
     * id, or an empty string for the all tab.
     */
    HashMap<String,String> params;

    /**
     * Handed to the hall request builder; RequestParamsProcessor returns the map exactly as it
     * receives it.
     */
    public HttpRequestBuilder.ParamsInterceptor paramsProcessor = new RequestParamsProcessor(this);

    ResponseCallback<List<FlowIndustryBean>> industryCallback = new IndustryListCallback(this);
    ResponseCallback<List<OrderLiuLiangBean>> flowCallback = new FlowListCallback(this);

    /**
     * Stays null until IndustryListCallback gets a non-empty list, so setupTabs and
     * TabSelectListener depend on that response having arrived.
     */
    List<FlowIndustryBean> industries;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_liuliang, container, false);
    }

    @Override
    protected void initView(View rootView) {
        // Reset before the bundle is read, so a missing argument means hall mode.
        isMy = false;
        Bundle bundle=getArguments();
        if (bundle != null) {
            isMy=bundle.getBoolean("isMy");
        }
        listView = (PullToRefreshRecyclerPageView) rootView.findViewById(R.id.ptrHome);
        tabLayout=(TabLayout) rootView.findViewById(R.id.fragment_liuliang_tab);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.getRecyclerView().setLayoutManager(layoutManager);
        // The adapter is built here because isMy is known only after initView.
        adapter = new OrderLiuLiangAdapter(context,isMy);
        listView.getRecyclerView().setAdapter(adapter);
        listView.setPageSize(10);

        listView.setEmptyView(new EmptyViewConfig(this), "暂无数据", new RetryListener(this));

        params=new HashMap<>();
        // An empty price_id selects all industries, which matches tab 0 in TabSelectListener.
        params.put("price_id","");

        loadData();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Called from IndustryListCallback once industries is set; it adds an all tab plus one tab per
     * industry, e.g. three industries give tabs 0 to 3.
     */
    final void setupTabs() {
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(0).setText("全部");
        // tab i shows industry i - 1, tab 0 is "all"
        for (int i=1;i<=industries.size();i++){
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(industries.get(i-1).getIndustry());
        }
        tabLayout.setOnTabSelectedListener(new TabSelectListener(this));
    }

    /**
     * Picks one of two request paths by isMy; both hand the built order request to
     * listView.loadRequest, with flowCallback receiving the rows.
     */
    private void loadData() {
        if (isMy){
            // The user id is read straight from stored preferences, so this mode expects a stored
            // user.
            UserPrefs preferencesHelper = new UserPrefs(context);
            HttpRequestBuilder builder = ApiRequests.getMyFlowOrders(context,preferencesHelper.getUser().id,flowCallback);
            listView.loadRequest(builder);
            // Tabs filter only the hall list, so they are hidden for the user's own orders.
            tabLayout.setVisibility(View.GONE);

        }else {
            // Industries are fetched separately and build the tabs when they arrive; the order
            // request below starts with price_id empty.
            ApiRequests.getFlowIndustries(context,industryCallback);
            HttpRequestBuilder builder = ApiRequests.getFlowOrders(context,params,flowCallback, paramsProcessor);
            listView.loadRequest(builder);
        }


    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {

    }
}
