/*
 * Finishes logout after the server replies. On success the stored user is marked logged out and
 * the access token is blanked. The settings rows are then rebuilt, which hides sign-out, the login
 * screen opens, and a LogoutEvent is posted for other subscribers. A failure shows the server
 * message as a toast.
 */
package com.gartavel.shop.module.settings.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.model.LogoutEvent;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SignOutCallback implements ResponseCallback<String> {

    final SettingsActivity owner;

    SignOutCallback(SettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s, HttpResponse response) {
        UserPrefs prefs = new UserPrefs(owner.context);
        UserBean user = prefs.getUser();
        user.isLogin = false;
        prefs.saveUser(user);
        TokenPrefs tokenPrefs = new TokenPrefs(owner.context);
        tokenPrefs.putString("access_token", "");
        // Rebuilding after the prefs are saved makes buildPreferenceList read isLogin as false.
        owner.buildPreferenceList();

        LoginActivity.start(owner.context);
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        // Closes the loading indicator that signOut opened.
        owner.helper.dismissLoading();
    }
}
