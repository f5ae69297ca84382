/*
 * Shows the user's saved addresses in a paged pull-to-refresh list and lets them add, edit, delete
 * or make one the default. initData finds the views, initListener reads the intent extras, sets up
 * the adapter, empty view, layout manager and divider, and then starts the first load. afterInit
 * attaches the click listeners, so it depends on both earlier steps. Loading hands a request to
 * pageView; its parameters come from buildParams, which AddressParamsInterceptor also calls with
 * the request's own map, and AddressListCallback adds the results to the adapter. Delete and
 * set-default run behind helper's loading indicator, and EventBus events either close this screen
 * or refresh the list.
 */
package com.gartavel.shop.module.address.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.model.AddressLabel;
import com.gartavel.model.AddressNote;
import com.gartavel.model.AddressUpdatedEvent;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.address.adapter.AddressAdapter;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.DialogUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BaseActivity {

    /**
     * Key for the boolean extra marking that the screen was opened from the shop flow; the value
     * goes to the adapter, the edit screen and the "isShop" request parameter.
     */
    public static final String KEY_IS_FROM_SHOP = "isFromShop";

    PullToRefreshRecyclerPageView pageView;

    /**
     * Set from the intent in initListener, defaulting to false when the extra is absent.
     */
    boolean isFromShop = false;
    AddressAdapter adapter;

    public static final String KEY_ACTION = "action";
    private Toolbar toolbar;
    private TextView titleView;
    public static final String KEY_CURRENT_ADDRESS = "current_address";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    /**
     * The address extra is added only when it is non-null, so the list opens with no preselected
     * address in that case.
     */
    public static void startWithAction(Context context, int action, AddressBean address, boolean isFromShop) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra(KEY_ACTION, action);
        if (address != null) {
            intent.putExtra(KEY_CURRENT_ADDRESS, address);
        }
        intent.putExtra(KEY_IS_FROM_SHOP, isFromShop);
        context.startActivity(intent);
    }

    private View addView;

    @Override
    protected void setStatusBarTint() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_list);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ListBackClickListener(AddressListActivity.this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_address_list));
        addView = findViewById(R.id.layoutAddAddress);
        pageView = (PullToRefreshRecyclerPageView) findViewById(R.id.ptrrAddress);

    }

    private AddressBean currentAddress;

    @Override
    protected void initListener() {
        // Without the extra, currentAddress stays null, and that null is what the adapter receives
        // as its selected address.
        if (getIntent().hasExtra(KEY_CURRENT_ADDRESS)) {
            currentAddress = getIntent().getParcelableExtra(KEY_CURRENT_ADDRESS);
        }
        isFromShop = getIntent().getBooleanExtra(KEY_IS_FROM_SHOP, false);

        // The adapter must exist before setSelectedAddress runs here and before afterInit attaches
        // the action listener to it.
        adapter = new AddressAdapter(this, isFromShop);
        adapter.setSelectedAddress(currentAddress);
        pageView.getRecyclerView().setAdapter(adapter);
        pageView.setEmptyView(new EmptyLayoutConfig(AddressListActivity.this), getString(R.string.address_empty), new EmptyRefreshListener(AddressListActivity.this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        pageView.getRecyclerView().setLayoutManager(linearLayoutManager);
        // Page numbering starts at 0. buildParams reads the current index from pageView, so the
        // start page has to be set before loadAddresses runs.
        pageView.setStartPage(0);
        UGridDividerItemDecoration divider = new UGridDividerItemDecoration(context, 1, ContextCompat.getColor(context, android.R.color.transparent));
        pageView.getRecyclerView().addItemDecoration(
                divider);
        // Puts the page view into its loading state before the first request is issued.
        pageView.updateState(PullToRefreshResultType.LOADING);
        loadAddresses();
    }

    @Override
    protected void afterInit() {
        // Uses addView from initData and the adapter from initListener, so both must already be
        // set.
        addView.setOnClickListener(this);
        adapter.setOnAddressActionListener(new AddressItemClickListener(AddressListActivity.this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.layoutAddAddress:
                EditAddressActivity.start(context, isFromShop);
                break;
        }
    }

    /**
     * The interceptor passes the request's own map to buildParams, so the page parameter is
     * rebuilt from pageView's current index.
     */
    public HttpRequestBuilder.ParamsInterceptor paramsInterceptor = new AddressParamsInterceptor(AddressListActivity.this);
    ResponseCallback<List<AddressBean>> listCallback = new AddressListCallback(AddressListActivity.this);

    /**
     * Builds the parameters, creates the list request with the list callback and the interceptor,
     * and hands it to pageView to load; the results arrive in AddressListCallback.onSuccess.
     */
    private void loadAddresses() {
        HashMap<String, String> params = buildParams(null);
        HttpRequestBuilder builder = ApiRequests.getAddressList(context, params, listCallback, paramsInterceptor);
        pageView.loadRequest(builder);
    }

    /**
     * Reuses and clears the given map, or creates a new one when it is null, and then fills in
     * three keys. Because of the clear, any other keys in a map passed in are dropped. Example: at
     * page index 2, opened from the shop, the map becomes page=2, pageSize=16, isShop=1.
     */
    HashMap<String, String> buildParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }

        params.put("page", pageView.getPageIndex() + "");
        params.put("pageSize", 16 + "");
        params.put("isShop", isFromShop ? "1" : "0");
        return params;
    }


    /**
     * 设置默认地址
     */
    void setDefaultAddress(AddressBean address) {
        // Resends every stored field of the address unchanged, with the default flag set to true,
        // so only that flag differs from what the server holds.
        helper.showLoading();
        ApiRequests.updateAddress(context, address.id, address.province, address.city, address.district, address.address,
                address.zip, address.contact_name, address.contact_phone, true, new SetDefaultAddressCallback(AddressListActivity.this));
    }

    /**
     * 删除地址
     */
    final void deleteAddress(AddressBean address) {
        // DeleteAddressCallback hides this loading indicator in onFinish and refreshes the list on
        // success.
        helper.showLoading();
        ApiRequests.deleteAddress(context, address.id, new DeleteAddressCallback(AddressListActivity.this));
    }


    /**
     * The delete request is sent only when the dialog's confirming action runs
     * DeleteConfirmRunnable for this address.
     */
    final void confirmDelete(AddressBean address) {
        String message = getString(R.string.address_delete_message);
        Runnable doSure = new DeleteConfirmRunnable(AddressListActivity.this, address);
        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), message, doSure, null);
    }


    private void selectAddress(AddressBean address) {
        helper.showLoading();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object event) {
        // An AddressNote comes from selecting a row, and an AddressLabel from a save made in the
        // shop flow; either one closes the list. An AddressUpdatedEvent, posted after a save
        // outside the shop flow, reloads the list instead.
        if (event instanceof AddressNote) {
            finish();
        } else if (event instanceof AddressLabel) {
            finish();
        } else if (event instanceof AddressUpdatedEvent) {
            pageView.refresh();
        }
    }

    /**
     * Returning true lets the options menu be displayed as it is.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }
}
