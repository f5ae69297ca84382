/*
 * Shows every product order in the hall as a pull-to-refresh list. initView builds the adapter,
 * the layout manager and a divider sized by dp_8 in the page background color. initData sets the
 * page size, registers PullRefreshListener and makes the first load. Each pull calls loadProducts
 * again, and ProductListCallback updates the adapter and stops the refresh indicator.
 */
package com.gartavel.shop.module.orderhall.list;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.LazyFragment;
import com.gartavel.shop.module.orderhall.adapter.OrderhallProductAdapter;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;
import com.gartavel.shop.view.pulltorefresh.OnPullRefreshListener;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends LazyFragment implements View.OnClickListener {
    PullToRefreshRecyclerPageView listView;
    OrderhallProductAdapter adapter;

    /**
     * Shared by the first load and by every pull refresh, since both go through loadProducts.
     */
    ResponseCallback<List<OrderhallProductBean>> productCallback = new ProductListCallback(this);
    OnPullRefreshListener refreshListener = new PullRefreshListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order_product, container, false);
    }

    @Override
    protected void initView(View rootView) {
        listView = (PullToRefreshRecyclerPageView) rootView.findViewById(R.id.ptrOrders);
        adapter = new OrderhallProductAdapter(context);
        listView.getRecyclerView().setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.getRecyclerView().setLayoutManager(layoutManager);
        // getDimension returns a density-scaled pixel size as a float, and the cast truncates it,
        // e.g. 21.0 stays 21 and 10.5 becomes 10.
        int dividerSize = (int) context.getResources().getDimension(R.dimen.dp_8);
        int dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(context,dividerSize ,dividerColor);
        listView.getRecyclerView().addItemDecoration(decoration);
    }

    @Override
    protected void initData() {
        listView.setPageSize(10);
        listView.setRefreshCallback(refreshListener);
        listView.setRefreshListener();

        List<OrderhallProductBean> list=new ArrayList<>();

        loadProducts();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {

    }
    /**
     * Package-private so PullRefreshListener can call it; every call sends the same hall request,
     * with no page argument.
     */
    final void loadProducts() {
        ApiRequests.getProductOrderHall(context,productCallback);
    }
}
