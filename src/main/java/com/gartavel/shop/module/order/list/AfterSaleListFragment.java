/*
 * Shows a paged list of after-sale orders filtered by the type passed in the arguments. initView
 * builds the recycler view inside the pull-to-refresh page view, then initData reads the type,
 * wires the adapter and empty state, and starts loading with an order-list request whose
 * parameters come from buildParams. Results flow back through AfterSaleRequestCallback into the
 * adapter, and AfterSaleParamsProvider lets the request rebuild its parameters through
 * buildParams. Item taps go through AfterSaleItemClickListener to showCancelDialog.
 */
package com.gartavel.shop.module.order.list;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.LazyFragment;
import com.gartavel.shop.module.order.activity.AfterSaleActivity;
import com.gartavel.shop.module.order.adapter.AfterSaleAdapter;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.utils.DialogUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterSaleListFragment extends LazyFragment implements View.OnClickListener {

    private PullToRefreshRecyclerPageView pageView;
    AfterSaleAdapter adapter;
    /**
     * These helpers are created when the fragment is built, before any view exists, and each holds
     * this fragment so it can later reach the adapter, context and buildParams.
     */
    ResponseCallback<ArrayList<OrderBean>> listCallback = new AfterSaleRequestCallback(this);
    public HttpRequestBuilder.ParamsInterceptor paramsProvider = new AfterSaleParamsProvider(this);
    private AfterSaleAdapter.AfterSaleActionListener itemClickListener = new AfterSaleItemClickListener(this);
    public static final String AFTER_SALE_TYPE_KEY = "afterSaleType";
    private int afterSaleType;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_after_sale, container, false);
    }


    @Override
    protected void initListeners() {
    }

    @Override
    protected void initView(View parent) {
        pageView = (PullToRefreshRecyclerPageView) parent.findViewById(R.id.ptrOrders);
        adapter = new AfterSaleAdapter(context);
        pageView.getRecyclerView().setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        pageView.getRecyclerView().setLayoutManager(linearLayoutManager);
        // The 8dp dimension is passed with the page background color to the divider decoration
        // that separates the items.
        int space = (int) context.getResources().getDimension(R.dimen.dp_8);
        UGridDividerItemDecoration dividerItem = new UGridDividerItemDecoration(context, space,
                ContextCompat.getColor(context, R.color.activity_bg_color));
        pageView.getRecyclerView().addItemDecoration(dividerItem);
    }

    @Override
    protected void initData() {
        // The type must be read before buildParams runs because the status filter depends on it; a
        // missing key falls back to TYPE_APPLY.
        afterSaleType = getArguments().getInt(AFTER_SALE_TYPE_KEY, AfterSaleActivity.TYPE_APPLY);
        adapter.setOrderStatus(afterSaleType);
        adapter.setListener(itemClickListener);
        // Keep this in step with the pageSize literal in buildParams; both are 10.
        pageView.setPageSize(10);
        pageView.setEmptyView(new AfterSaleEmptyViewIds(this), getString(R.string.order_empty), new AfterSaleGoHomeCallback(this));
        // buildParams reads the page index from pageView, so this depends on initView having set
        // pageView.
        HashMap<String, String> params = buildParams(null);
        HttpRequestBuilder requestBuilder = ApiRequests.getOrderList(context, params, listCallback, paramsProvider);
        pageView.loadRequest(requestBuilder);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reuses the given map after clearing it, or creates one for null, so no stale keys survive;
     * the page is read from pageView at call time. Example: TYPE_HANDLE on page index 2 gives page
     * "2", pageSize "10", status "refund_applied". Any other type sends no status key.
     */
    HashMap<String, String> buildParams(HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        map.put("page", pageView.getPageIndex() + "");
        map.put("pageSize", 10 + "");
        if (afterSaleType == AfterSaleActivity.TYPE_APPLY) {
            map.put("status", "refund_pending");
        } else if (afterSaleType == AfterSaleActivity.TYPE_HANDLE) {
            map.put("status", "refund_applied");
        }
        return map;
    }


    /**
     * The AfterSaleCancelTask holding this order is given to the confirm dialog and calls
     * cancelOrder when run; null is passed for the other action.
     */
    void showCancelDialog(OrderBean orderBean) {
        String msg = getString(R.string.order_cancel_order);
        DialogUtils.showCustomConfirmDialog(context, getString(R.string.dialog_warn), msg, getString(R.string.dialog_yes), getString(R.string.dialog_no), new AfterSaleCancelTask(this,orderBean), null);
    }

    void cancelOrder(OrderBean orderBean) {
        dialogHelper.showLoading();
        String orderStr = orderBean.id;
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }
}
