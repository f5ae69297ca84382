/*
 * Refreshes the wallet's password-set flag before continuing the payment choice in
 * PaymentActivity. The flag is written from the server's WalletBean, and the stored method is then
 * forwarded to onPaymentSelected.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.shopcart.bean.PaymentMethod;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.gartavel.utils.ToastUtils;

class WalletPasswordCallback implements ResponseCallback<WalletBean>
{
    final PaymentActivity activity;
    final PaymentMethod method;

    WalletPasswordCallback(PaymentActivity activity, PaymentMethod method)
    {
        this.activity = activity;
        this.method = method;
    }

    @Override
    public void onSuccess(WalletBean walletBean, HttpResponse httpResponse)
    {
        // The flag is saved before onPaymentSelected runs, so anything that reads WalletPrefs
        // inside it already sees the server's answer.
        new WalletPrefs(activity.context).setPasswordSet(walletBean.has_set_password);
        activity.onPaymentSelected(method);
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        // On failure onPaymentSelected is never called, so the choice does not proceed.
        ToastUtils.showLongToast(httpResponse.message);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {
        activity.helper.dismiss();
    }
}
