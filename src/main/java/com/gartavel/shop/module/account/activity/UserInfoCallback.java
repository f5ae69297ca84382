/*
 * Stores the reloaded user after an upgrade and relabels the pay button as already a member.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;

class UserInfoCallback implements ResponseCallback<UserBean> {


    final NewUpgradeMemberActivity activity;

    UserInfoCallback(NewUpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean object, HttpResponse response) {
        // isLogin is set only when a user object arrived, marking the stored record as logged in.
        if (object != null) {
            object.isLogin = true;
        }

        //提交用户信息的保存
        UserPrefs userPrefs = new UserPrefs(activity.context);
        userPrefs.saveUser(object);

        // The button text is the same member label that UpgradeMemberActivity.showMembershipState
        // uses.
        activity.payButton.setText("已经成为会员");

    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {

    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();

    }
}
