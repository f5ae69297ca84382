/*
 * Callback that hides the update screen's loading indicator once a request finishes and shows the
 * response message if the request fails. A successful string reply needs no action here.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class UpdateMaterialsCallback implements ResponseCallback<String> {

    final UpdateApplicationMaterialsActivity activity;

    UpdateMaterialsCallback(UpdateApplicationMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, HttpResponse httpResponse) {
    }

    @Override
    public void onFinish(HttpResponse response) {
        // onFinish is where the loading indicator is hidden, so it goes away on both success and
        // failure.
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        // Uses the HttpResponse's message field, not the throwable, as the toast text.
        ToastUtils.showLongToast(response.message);
    }
}
