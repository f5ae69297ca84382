/*
 * Pull-to-refresh handler for WalletActivity. It requests a fresh wallet from the server and
 * immediately redraws the balances from the wallet cached in WalletPrefs.
 */
package com.gartavel.shop.module.wallet.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.wallet.bean.WalletBean;

class WalletRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WalletActivity activity;

    WalletRefreshListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The request is asynchronous, so showWallet below draws the values cached before this
        // refresh; the server reply goes to walletCallback.
        ApiRequests.getWallet(activity.context, activity.walletCallback);
        WalletPrefs prefs = new WalletPrefs(activity.context);
        WalletBean wallet = prefs.getWallet();
        activity.showWallet(wallet);
    }
}
