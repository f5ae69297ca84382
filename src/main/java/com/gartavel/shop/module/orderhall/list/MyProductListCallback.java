/*
 * Fills MyProductFragment's list from the product order response, or swaps to the empty view when
 * the result is null or empty or when the request fails.
 */
package com.gartavel.shop.module.orderhall.list;

import android.view.View;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;
import com.gartavel.utils.ToastUtils;

import java.util.List;

class MyProductListCallback implements ResponseCallback<List<OrderhallProductBean>> {
    final MyProductFragment fragment;

    MyProductListCallback(MyProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<OrderhallProductBean> result, HttpResponse response) {
        // The empty view replaces the list rather than an empty adapter being shown; this class
        // never makes the list visible again.
        if (result == null || result.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
            return;
        }
        fragment.adapter.update(result);


    }

    @Override
    public void onFailure(HttpResponse errorResponse, Throwable throwable) {
        ToastUtils.showLongToast(errorResponse.message);
        if (errorResponse.returnCode == 20001) {
            //未登陆，清除登陆状态
            UserPrefs preferencesHelper = new UserPrefs(fragment.context);
            preferencesHelper.setLoggedIn(false);
        }
        // Unlike the success path, every failure shows the empty view, after the toast and any
        // logout handling.
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
