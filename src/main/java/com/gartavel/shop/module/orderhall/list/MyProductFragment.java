/*
 * Shows product orders in a plain RecyclerView, either the user's own orders or the whole hall,
 * chosen by the isMy argument. initView reads the argument and builds the adapter with it;
 * initData then calls loadProducts, whose response goes to MyProductListCallback. That callback
 * reads the package-private recyclerView, emptyView and adapter fields to fill the list or to
 * switch to the empty view.
 */
package com.gartavel.shop.module.orderhall.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.LazyFragment;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.adapter.OrderhallProductAdapter;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProductFragment extends LazyFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    OrderhallProductAdapter adapter;
    private boolean isMy;

    ResponseCallback<List<OrderhallProductBean>> productCallback = new MyProductListCallback(this);
    /**
     * Shown in place of the list by MyProductListCallback when the result is empty or the request
     * fails.
     */
    View emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order_product, container, false);
    }

    @Override
    protected void initView(View rootView) {
        // Hall mode unless the bundle sets isMy to true.
        isMy = false;
        Bundle bundle=getArguments();
        if (bundle != null) {
            isMy=bundle.getBoolean("isMy");
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ptrOrders);
        emptyView=rootView.findViewById(R.id.product_empty);

        adapter = new OrderhallProductAdapter(context,isMy);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 40 off-screen item views cached for reuse without rebinding.
        recyclerView.setItemViewCacheSize(40);

    }

    @Override
    protected void initData() {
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
    private void loadProducts() {
        if (isMy){
            // Reads the user id from stored preferences, so this branch expects a stored user.
            UserPrefs preferencesHelper = new UserPrefs(context);
            ApiRequests.getMyProductOrders(context, preferencesHelper.getUser().id, productCallback);
        }else {
            ApiRequests.getProductOrderHall(context,productCallback);
        }

    }
}
