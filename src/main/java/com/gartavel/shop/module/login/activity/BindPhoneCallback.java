package com.gartavel.shop.module.login.activity;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.utils.ToastUtils;

/**
 * Stores the updated user, which now holds the bound phone, and closes the screen.
 */
class BindPhoneCallback extends LoginCallback {

    BindPhoneCallback(PhoneActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(UserBean user, HttpResponse response) {
        user.isLogin = true;
        new UserPrefs(activity.context).saveUser(user);
        ToastUtils.showLongToast("绑定成功");
        activity.setResult(PhoneActivity.RESULT_OK);
        activity.finish();
    }
}
