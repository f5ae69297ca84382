/*
 * Handles the sign-in reply. On success it marks and saves the user, saves a token parsed from the
 * raw body when there is one, posts a UserRefreshEvent and finishes with RESULT_OK. A failure
 * shows the server's message, and onFinish hides the progress helper the activity showed before
 * submitting.
 */
package com.gartavel.shop.module.login.activity;

import com.gartavel.event.UserRefreshEvent;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.TokenBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores the signed-in user and the access token of the reply, then closes the login screen.
 */
class LoginCallback implements ResponseCallback<UserBean> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean user, HttpResponse response) {
        // Set before saving, so the stored copy reads as signed in.
        user.isLogin = true;
        new UserPrefs(activity.context).saveUser(user);
        if (StringUtils.isNotEmpty(response.body)) {
            // The token comes from the whole reply body, not from the user object.
            TokenBean token = JsonUtils.fromJson(response.body, TokenBean.class);
            new TokenPrefs(activity.context).saveToken(token);
        }
        // Posted after both saves, so subscribers that reload see the new user and token.
        EventBus.getDefault().post(new UserRefreshEvent());
        activity.setResult(LoginActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.dismiss();
    }
}
