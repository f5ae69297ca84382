/*
 * Connection callback used by AdvertisementActivity for the RongIM link. Success marks the stored
 * account as logged in, while both failure paths wipe the saved token and user id before
 * connecting again.
 */
package com.gartavel.shop.module.home.activity;

import com.gartavel.shop.module.account.prefs.RongYunPrefs;
import com.gartavel.shop.module.login.bean.RongYunTokenBean;

import io.rong.imlib.RongIMClient;

/**
 * On error or a rejected token, it clears the logged-in flag, stores an empty token and user id,
 * and then calls connectRongCloud on the activity.
 */
class RongConnectFallbackCallback extends RongIMClient.ConnectCallback {

    final AdvertisementActivity activity;
    final RongYunPrefs userAccount;

    RongConnectFallbackCallback(AdvertisementActivity activity, RongYunPrefs userAccount) {
        this.activity = activity;
        this.userAccount = userAccount;
    }

    @Override
    public void onSuccess(String s) {
        onConnectSuccess(s);
    }

    @Override
    public void onTokenIncorrect() {
        // Blanking the saved token and user id before calling connectRongCloud keeps the rejected
        // token from being stored for the next attempt.
        userAccount.setLoggedIn(false);
        RongYunTokenBean.DataBean dataBean = new RongYunTokenBean.DataBean();
        dataBean.setToken("");
        dataBean.setUserId("");
        userAccount.saveToken(dataBean);
        activity.connectRongCloud();
    }

    /**
     * Receives the connected user id but stores only the logged-in flag.
     */
    public void onConnectSuccess(String userId) {
        userAccount.setLoggedIn(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        userAccount.setLoggedIn(false);
        RongYunTokenBean.DataBean dataBean = new RongYunTokenBean.DataBean();
        dataBean.setToken("");
        dataBean.setUserId("");
        userAccount.saveToken(dataBean);
        activity.connectRongCloud();
    }
}
