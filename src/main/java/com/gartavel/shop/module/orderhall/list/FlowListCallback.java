/*
 * Receives the flow order list for FlowFragment. On success it hands the rows to the fragment's
 * adapter; on failure it shows the server message and, for return code 20001, marks the stored
 * user as logged out.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.bean.OrderLiuLiangBean;
import com.gartavel.utils.ToastUtils;

import java.util.List;

class FlowListCallback implements ResponseCallback<List<OrderLiuLiangBean>> {
    final FlowFragment fragment;

    FlowListCallback(FlowFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called with the parsed order list, which goes straight to the adapter created in
     * FlowFragment.initData.
     */
    @Override
    public void onSuccess(List<OrderLiuLiangBean> result, HttpResponse response) {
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
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
