/*
 * Response handler for the set-password request. On success it records the wallet's password flag,
 * saves the signed password locally, shows a success toast and closes the screen with result 200.
 * On failure it shows the server message in a toast, and in every case it dismisses the loading
 * indicator.
 */
package com.gartavel.shop.module.pay.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.gartavel.utils.Md5Utils;
import com.gartavel.utils.ToastUtils;

class SetPasswordCallback implements ResponseCallback<WalletBean> {
    final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WalletBean wallet, HttpResponse response) {
        // The flag is only written when true, so a false reply leaves the stored value as it was.
        if (wallet.has_set_password) {
            new WalletPrefs(activity.context).setPasswordSet(wallet.has_set_password);
        }

        SharedPreferences preferences = activity.context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("password", Md5Utils.sign(activity.password));
        // commit writes synchronously, so the value is saved before the activity finishes.
        edit.commit();

        ToastUtils.showLongToast("设置密码成功");
        // A caller that started this screen for a result gets code 200 with no data.
        activity.setResult(200, null);
        activity.finish();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable t) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.dismissLoading();
    }
}
