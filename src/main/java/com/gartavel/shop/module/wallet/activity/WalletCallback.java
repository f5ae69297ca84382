/*
 * Handles the wallet reply on CashWithdrawalActivity. It stores the new wallet in WalletPrefs and
 * then reruns the activity's initData and initListener. It hides the loading indicator once the
 * request finishes.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.wallet.bean.WalletBean;

class WalletCallback implements ResponseCallback<WalletBean> {

    final CashWithdrawalActivity activity;

    WalletCallback(CashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WalletBean response, HttpResponse httpResponse) {
        // The wallet is saved before initData runs again, so that code reads the new values from
        // the preferences.
        WalletPrefs prefs = new WalletPrefs(activity.context);
        prefs.saveWallet(response);
        activity.initData();
        // initListener reads the saved wallet back into the balance.
        activity.initListener();

    }

    @Override
    public void onFinish(HttpResponse response) {
        // Hiding the indicator in onFinish covers both success and failure; onFailure itself does
        // nothing.
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
