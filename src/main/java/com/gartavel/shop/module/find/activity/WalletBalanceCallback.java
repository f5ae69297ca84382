/*
 * Receives the wallet already typed as WalletBean. It saves the wallet to WalletPrefs and shows
 * its amount as the red-envelope screen's balance. onFinish hides the loading view.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.wallet.bean.WalletBean;

class WalletBalanceCallback implements ResponseCallback<WalletBean> {

    WalletBalanceCallback(HandOutRedEnvelopesActivity activity) {
        this.activity = activity;
    }

    final HandOutRedEnvelopesActivity activity;

    @Override
    public void onSuccess(WalletBean wallet, HttpResponse response) {
        new WalletPrefs(activity.context).saveWallet(wallet);
        // amount is parsed from a String, so a non-numeric value throws before the label is set.
        // For example, 12.5 shows as 余额：￥12.5.
        activity.balance = Double.parseDouble(wallet.amount);
        activity.balanceText.setText("余额：￥" + activity.balance);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.dismissLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
    }
}
