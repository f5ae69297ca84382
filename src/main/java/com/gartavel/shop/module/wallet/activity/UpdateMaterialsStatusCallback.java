/*
 * Handles the status reply on the update screen. A status of exactly 1 closes the screen, and any
 * other status shows the server's message. Transport failures and the finish event are ignored.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.wallet.bean.StausBean;
import com.gartavel.utils.ToastUtils;

class UpdateMaterialsStatusCallback implements ResponseCallback<StausBean> {

    final UpdateApplicationMaterialsActivity activity;

    UpdateMaterialsStatusCallback(UpdateApplicationMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StausBean response, HttpResponse httpResponse) {
        if (response == null) {
            ToastUtils.showLongToast("");
        } else {
            // Only the integer 1 counts as success. Values such as 0 or 2 keep the screen open and
            // show the message.
            if (response.getStatus() == 1) {
                activity.finish();
            } else {
                ToastUtils.showLongToast(response.getMessage());
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
