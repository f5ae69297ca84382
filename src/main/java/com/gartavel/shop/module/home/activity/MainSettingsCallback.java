/*
 * Handles the server reply to the position-setting request made in proceedAfterPermissions. A null
 * body shows a failure toast, and a parsed reply whose status is false starts the last-location
 * reverse geocode.
 */
package com.gartavel.shop.module.home.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class MainSettingsCallback implements ResponseCallback {

    final MainActivityTab activity;

    MainSettingsCallback(MainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onSuccess(Object data, HttpResponse response) {
        if (response.body == null) {
            ToastUtils.showLongToast("修改失败");
        } else {
            IsSuccessBean isSuccessBean = GsonUtils.getGson().fromJson(response.body, IsSuccessBean.class);
            // A status of true, or a body that parses to null, ends the chain without any location
            // lookup.
            if (isSuccessBean != null && !isSuccessBean.isStatus()) {
                activity.reverseGeocodeLastLocation();
            }
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable t) {
    }
}
