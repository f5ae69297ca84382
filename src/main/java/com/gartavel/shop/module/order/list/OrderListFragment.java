/*
 * Shows one tab of orders in a paged pull-to-refresh list, filtered by an order type taken from
 * the arguments. initView builds the recycler view, initData wires the adapter, empty state and
 * first request, and buildParams supplies the page and status filter for every request. Confirm,
 * cancel and delete actions go through a confirmation dialog whose Runnable calls back into this
 * fragment, then an API call whose callback updates the list. The fragment handles IntWrapper
 * events so a change made in one tab refreshes the others.
 */
package com.gartavel.shop.module.order.list;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.model.IntWrapper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.order.activity.MyOrderActivity;
import com.gartavel.shop.module.order.adapter.OrderAdapter;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.utils.DialogUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so the callbacks can refresh the list or set its empty state.
     */
    PullToRefreshRecyclerPageView pageView;
    OrderAdapter adapter;
    ResponseCallback<ArrayList<OrderBean>> listCallback = new OrderListRequestCallback(this);
    public HttpRequestBuilder.ParamsInterceptor paramsProvider = new OrderListParamsProvider(this);
    private OrderAdapter.OrderActionListener itemClickListener = new OrderListItemClickListener(this);
    public static final String ORDER_TYPE_KEY = "orderType";
    /**
     * Also identifies this tab in the IntWrapper events posted after a change.
     */
    int orderType;

    /**
     * Arguments are always set, with an empty Bundle replacing null, so getArguments in initData
     * is not null and the type falls back to 0.
     */
    public static OrderListFragment newInstance(Bundle bundle) {
        OrderListFragment fragment = new OrderListFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }


    @Override
    protected void initListeners() {
    }

    @Override
    protected void initView(View parent) {
        pageView = (PullToRefreshRecyclerPageView) parent.findViewById(R.id.ptrOrders);
        adapter = new OrderAdapter(context);
        pageView.getRecyclerView().setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        pageView.getRecyclerView().setLayoutManager(linearLayoutManager);
        int space = (int) context.getResources().getDimension(R.dimen.dp_8);
        UGridDividerItemDecoration dividerItem = new UGridDividerItemDecoration(context, space,
                ContextCompat.getColor(context, R.color.activity_bg_color));
        pageView.getRecyclerView().addItemDecoration(dividerItem);
    }

    @Override
    protected void initData() {
        // A missing key yields 0; the type is read before buildParams because the status filter
        // depends on it.
        orderType = getArguments().getInt(ORDER_TYPE_KEY, 0);
        adapter.setListener(itemClickListener);
        // Must match the pageSize literal in buildParams.
        pageView.setPageSize(10);
        pageView.setEmptyView(new OrderListEmptyViewIds(this), getString(R.string.order_empty), new OrderListGoHomeCallback(this));
        // buildParams reads the page index from pageView, so initView must have run first.
        HashMap<String, String> params = buildParams(null);
        HttpRequestBuilder requestBuilder = ApiRequests.getOrderList(context, params, listCallback, paramsProvider);
        pageView.loadRequest(requestBuilder);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reuses and clears the given map, or creates one for null, so repeated calls leave no stale
     * keys; the page is read from pageView each time. Example: TYPE_RECEIVE with page index 3
     * gives page "3", pageSize "10", status "pending_received". A type matching none of the five
     * constants sends no status key.
     */
    HashMap<String, String> buildParams(HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        map.put("page", pageView.getPageIndex() + "");
        map.put("pageSize", 10 + "");
        if (orderType == MyOrderActivity.TYPE_UNPAID) {
            map.put("status", "pending_payment");
        } else if (orderType == MyOrderActivity.TYPE_DELIVER) {
            map.put("status", "pending_delivered");
        } else if (orderType == MyOrderActivity.TYPE_RECEIVE) {
            map.put("status", "pending_received");
        } else if (orderType == MyOrderActivity.TYPE_CANCEL) {
            map.put("status", "closed");
        } else if (orderType == MyOrderActivity.TYPE_FINISH) {
            map.put("status", "completed");
        } else {

        }
        return map;
    }

    void showReceiptDialog(OrderBean orderBean) {
        // A literal message, where the other dialogs in this fragment use string resources.
        String msg = "确认收货前请确认已收到货物";
        DialogUtils.showCustomConfirmDialog(context, getString(R.string.dialog_info), msg, getString(R.string.dialog_yes), getString(R.string.dialog_cancel), new ConfirmReceiptTask(this,orderBean), null);
    }



    /**
     * The loading indicator shown here is dismissed by ConfirmReceiptCallback in onFinish.
     */
    void confirmReceipt(String orderStr) {
        dialogHelper.showLoading();
        ApiRequests.confirmReceipt(context, orderStr, new ConfirmReceiptCallback(this));
    }

    void showDeleteDialog(String orderId) {
        String msg = getString(R.string.order_delete_order);
        DialogUtils.showCustomConfirmDialog(context, getString(R.string.dialog_warn), msg, getString(R.string.dialog_yes), getString(R.string.dialog_cancel), new DeleteOrderTask(this,orderId), null);
    }


    void showCancelDialog(OrderBean orderBean) {
        String msg = getString(R.string.order_cancel_order);
        DialogUtils.showCustomConfirmDialog(context, getString(R.string.dialog_warn), msg, getString(R.string.dialog_yes), getString(R.string.dialog_cancel), new CancelOrderTask(this,orderBean), null);
    }

    void cancelOrder(OrderBean orderBean) {
        dialogHelper.showLoading();
        String orderStr = orderBean.id;
    }

    /**
     * Shows loading, then deletes by id; DeleteOrderCallback keeps the id to remove that row and
     * dismisses the loading indicator.
     */
    void deleteOrder(String orderId) {
        dialogHelper.showLoading();
        ApiRequests.deleteOrder(context, orderId, new DeleteOrderCallback(this,orderId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // Other event types are ignored. An event carrying this tab's own type is skipped because
        // the posting callback already updated this list, and every other tab reloads.
        if (event instanceof IntWrapper) {
            IntWrapper wrapper = (IntWrapper) event;
            if (wrapper.value != orderType) {
                pageView.refresh();
            }
        }
    }
}
