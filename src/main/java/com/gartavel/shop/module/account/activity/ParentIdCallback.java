/*
 * Receives the parent-ID lookup for the upgrade screen and parses the body into a ParentIdBean on
 * the activity. The loading view is hidden when the request finishes.
 */
package com.gartavel.shop.module.account.activity;

import android.util.Log;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.ParentIdBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class ParentIdCallback implements ResponseCallback<String> {
    final NewUpgradeMemberActivity activity;

    ParentIdCallback(NewUpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String object, HttpResponse response) {
        // A null body leaves parentIdInfo as it was.
        if (response.body != null) {
            activity.parentIdInfo =  GsonUtils.getGson().fromJson(response.body,ParentIdBean.class);
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        // On failure the toast shows the server's message from the response, not the exception.
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
        Log.e("eeeeeee",response.toString());
    }
}
