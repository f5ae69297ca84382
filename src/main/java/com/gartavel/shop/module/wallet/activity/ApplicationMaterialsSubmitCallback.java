/*
 * Receives the server reply to the zfbaccount submission started by
 * ApplicationMaterialsSubmitListener. A positive status closes the entry screen with result code
 * 200. A negative status shows the server's message. A transport failure shows the throwable's
 * message.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.ToastUtils;

class ApplicationMaterialsSubmitCallback implements ResponseCallback<IsSuccessBean> {

    final ApplicationMaterialsActivity activity;

    ApplicationMaterialsSubmitCallback(ApplicationMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IsSuccessBean response, HttpResponse httpResponse) {
        // A null parsed body is handled apart from a false status, so it never reaches isStatus().
        if (response == null) {
            ToastUtils.showLongToast("");
        } else {
            if (response.isStatus()) {//修改成功
                // Result code 200 matches the request code WalletActivity uses for this screen; no
                // result data is attached.
                activity.setResult(200, null);
                activity.finish();
            } else {//修改失败
                ToastUtils.showLongToast(response.getMessage());
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(throwable.getMessage());
    }
}
