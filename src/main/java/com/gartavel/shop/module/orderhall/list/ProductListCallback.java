/*
 * Handles the hall product response for ProductFragment. Non-empty results go to the adapter, the
 * footer is set to its end status and the refresh indicator stops. Every branch stops the refresh,
 * so a pull never leaves the indicator running; failures also toast the server message and clear
 * the login flag on return code 20001.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;
import com.gartavel.utils.ToastUtils;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;

import java.util.List;

class ProductListCallback implements ResponseCallback<List<OrderhallProductBean>> {
    final ProductFragment fragment;

    ProductListCallback(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<OrderhallProductBean> result, HttpResponse response) {
        // On null or empty results a toast is shown and the refresh ends. The adapter keeps its
        // previous rows.
        if (result == null || result.size() == 0) {
            ToastUtils.showLongToast("返回数据为空");
            fragment.listView.stopRefreshing(false);
            return;
        }
        fragment.adapter.update(result);
        // The whole hall arrives in one response with no page argument, so the footer is marked as
        // at the end straight away.
        fragment.listView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END);
        fragment.listView.stopRefreshing(false);

    }

    @Override
    public void onFailure(HttpResponse errorResponse, Throwable throwable) {
        fragment.listView.stopRefreshing(false);
        ToastUtils.showLongToast(errorResponse.message);
        if (errorResponse.returnCode == 20001) {
            //未登陆，清除登陆状态
            UserPrefs preferencesHelper = new UserPrefs(fragment.context);
            preferencesHelper.setLoggedIn(false);
        }
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
