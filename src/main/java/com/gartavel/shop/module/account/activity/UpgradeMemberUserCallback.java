/*
 * After a successful upgrade, marks the returned user as logged in, saves it through UserPrefs and
 * sets the pay button to a fixed label. Failure does nothing beyond hiding loading in onFinish.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;

class UpgradeMemberUserCallback implements ResponseCallback<UserBean> {
    final UpgradeMemberActivity activity;

    UpgradeMemberUserCallback(UpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean data, HttpResponse response) {
        if (data != null) {
            data.isLogin = true;
        }
        // Only the isLogin assignment is guarded; saveUser and the button text change run even
        // when data is null.
        UserPrefs prefs = new UserPrefs(activity.context);
        prefs.saveUser(data);
        activity.payButton.setText("已经成为会员");
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
