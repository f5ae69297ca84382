/*
 * Handles the server reply to submitting an advertisement. The body is parsed as a
 * status-and-message result, and the message is toasted whether the status is true or false. The
 * activity is closed only when the status is true. onFinish hides the loading view shown through
 * the activity's helper.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class AddAdvertisementSubmitCallback implements ResponseCallback {

    AddAdvertisementSubmitCallback(AddAdvertisementActivity activity) {
        this.activity = activity;
    }

    final AddAdvertisementActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        // A null or empty body is ignored, so the screen stays open and no message appears.
        if (response.body != null && !response.body.equals("")) {
            IsSuccessBean bean = GsonUtils.getGson().fromJson(response.body, IsSuccessBean.class);
            if (bean.isStatus()) {
                ToastUtils.showLongToast(bean.getMessage());
                activity.finish();
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.dismissLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
    }
}
