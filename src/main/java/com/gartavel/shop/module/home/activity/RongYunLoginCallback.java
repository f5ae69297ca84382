/*
 * Handles the server reply that carries a RongIM token. A non-empty body whose status is true has
 * its token data saved and is then used to connect, with RongConnectSuccessCallback recording the
 * outcome.
 */
package com.gartavel.shop.module.home.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.RongYunPrefs;
import com.gartavel.shop.module.login.bean.RongYunTokenBean;
import com.gartavel.utils.GsonUtils;

import io.rong.imkit.RongIM;

/**
 * 此处获取token，并且调用rongcloud.connect进行连接
 */
class RongYunLoginCallback implements ResponseCallback {

    final AdvertisementActivity activity;

    RongYunLoginCallback(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

    @Override
    public void onSuccess(Object data, HttpResponse response) {
        if (!response.body.equals("")) {
            RongYunTokenBean resultBean = GsonUtils.getGson().fromJson(response.body, RongYunTokenBean.class);
            if (resultBean.isStatus()) {
                RongYunPrefs userAccount = new RongYunPrefs(activity.context);
                // The token is saved before connecting, so it stays stored even if the connection
                // fails; on error, RongConnectSuccessCallback changes only the logged-in flag.
                userAccount.saveToken(resultBean.getData());
                RongIM.connect(resultBean.getData().getToken(), new RongConnectSuccessCallback(this, userAccount));
            }
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable t) {

    }
}
