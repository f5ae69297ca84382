/*
 * Handles the reply to a prize address submission by parsing the JSON body for a status and a
 * message. A true status notifies the dialog's listener, dismisses the dialog and shows the
 * message; a false status only shows the message.
 */
package com.gartavel.shop.module.find.dialog;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class PrizeAddressSubmitCallback  implements ResponseCallback {
    final PrizeAddressDialog owner;
    PrizeAddressSubmitCallback(PrizeAddressDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(Object connectTag, HttpResponse response) {
        // A reply with an empty body produces neither a toast nor any state change.
        if (!response.content.equals("")){
            IsSuccessBean bean = GsonUtils.getGson().fromJson(response.content, IsSuccessBean.class);
            if(bean.isStatus()) {
                // Runs before dismiss, so the listener sees the dialog still showing; it must have
                // been set through setListener.
                owner.listener.onConfirm();
                owner.dialog.dismiss();
                ToastUtils.showLongToast(bean.getMessage());
            }else{
                ToastUtils.showLongToast(bean.getMessage());
            }
        }
    }
    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        // Only the throwable's text is shown; the form stays open with its entered values.
        ToastUtils.showLongToast(throwable.getMessage());
    }
    @Override
    public void onFinish(HttpResponse response) {
    }
}
