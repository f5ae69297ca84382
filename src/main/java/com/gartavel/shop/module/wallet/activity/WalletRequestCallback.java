/*
 * Callback for the wallet balance request. On success the wallet is saved to WalletPrefs before
 * the activity displays it, and each of the three callbacks stops the swipe-refresh indicator.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.wallet.bean.WalletBean;

class WalletRequestCallback implements ResponseCallback<WalletBean> {
    final  WalletActivity walletActivity;

    WalletRequestCallback(WalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override public void onSuccess( WalletBean data,  HttpResponse response) {
        new WalletPrefs(walletActivity.context).saveWallet(data);
        walletActivity. showWallet(data);

        walletActivity.refreshLayout.setRefreshing(false);
    }

    @Override public void onFailure( HttpResponse response,  Throwable e) {
        walletActivity.refreshLayout.setRefreshing(false);
    }

    @Override public void onFinish( HttpResponse response) {
        // Dismisses the activity's loading helper; the refresh indicator is stopped here as well
        // as in onSuccess and onFailure.
        walletActivity.helper.dismiss();

        walletActivity.refreshLayout.setRefreshing(false);
    }
}
