/*
 * Connection callback for the RongIM connect started by RongYunLoginCallback. It records success
 * or failure in the account's logged-in flag and shows a toast on error.
 */
package com.gartavel.shop.module.home.activity;

import com.gartavel.shop.module.account.prefs.RongYunPrefs;
import com.gartavel.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

class RongConnectSuccessCallback extends RongIMClient.ConnectCallback {

    final RongYunLoginCallback loginCallback;
    final RongYunPrefs userAccount;

    RongConnectSuccessCallback(RongYunLoginCallback loginCallback, RongYunPrefs userAccount) {
        this.loginCallback = loginCallback;
        this.userAccount = userAccount;
    }

    @Override
    public void onSuccess(String s) {
        onConnectSuccess(s);
    }

    public void onConnectSuccess(String userId) {
        userAccount.setLoggedIn(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        userAccount.setLoggedIn(false);
        ToastUtils.showLongToast("融云登录失败");
    }

    /**
     * A rejected token changes nothing here, so the logged-in flag keeps its previous value.
     */
    @Override
    public void onTokenIncorrect() {
    }
}
