/*
 * Result handler for the dialog's withdrawal request. Success toasts a confirmation and dismisses
 * the withdraw dialog, which also fires its dismiss callback; failure toasts the server message
 * and keeps the dialog open. onFinish hides the loading helper.
 */
package com.gartavel.shop.module.wallet.dialog;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.utils.ToastUtils;

class WithDrawDialogRequestCallback implements ResponseCallback<String> {
    final  WithDrawDialog withDrawDialog;

    WithDrawDialogRequestCallback(WithDrawDialog withDrawDialog) {
        this.withDrawDialog = withDrawDialog;
    }

    @Override public void onSuccess(String data,  HttpResponse response) {
        ToastUtils.showLongToast("成功提现到微信钱包");
        withDrawDialog.dialog.dismiss();
    }

    @Override public void onFailure( HttpResponse response,  Throwable e) {
        ToastUtils.showLongToast(response.message);
    }

    @Override public void onFinish( HttpResponse response) {
        withDrawDialog.presenter.dismiss();
    }
}
