/*
 * Fills the red-bean exchange record list and toggles the empty view. A non-empty data list goes
 * to the adapter and hides the empty view. A null body, an empty body, a null list or a
 * zero-length list shows it instead.
 */
package com.gartavel.shop.module.find.activity;

import android.view.View;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.RedBeanRecordListBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class RedBeanRecordListCallback implements ResponseCallback {

    RedBeanRecordListCallback(RedBeanExchangeRecordActivity activity) {
        this.activity = activity;
    }

    final RedBeanExchangeRecordActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            RedBeanRecordListBean bean = GsonUtils.getGson().fromJson(response.body, RedBeanRecordListBean.class);
            // When the list is empty, the adapter is not handed anything, so records from an
            // earlier load stay in it behind the empty view.
            if (bean.getData() != null && bean.getData().size() != 0) {
                activity.adapter.setRecords(bean.getData());
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }else{
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // refreshLayout.finishRefresh() runs after every outcome, including onFailure, so keep it outside the
        // branches.
        activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
        // Without this call, a failed load would leave the pull-to-refresh indicator running.
        activity.refreshLayout.finishRefresh();
    }
}
