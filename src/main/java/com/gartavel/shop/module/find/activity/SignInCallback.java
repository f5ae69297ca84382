/*
 * Handles the sign-in reply. Whenever the body is non-empty, the server message is toasted. If the
 * status is true, the calendar and the profile are reloaded and a self-dismissing image dialog is
 * shown. A network failure shows a fixed sign-in-failed text rather than the exception message.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.SignSigninBean;
import com.gartavel.shop.module.find.dialog.AutoDismissImageDialog;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

/**
 * tip: 签到
 *
 */
class SignInCallback implements ResponseCallback {
    SignInCallback(FindSigninActivity activity) {
        this.activity = activity;
    }

    final FindSigninActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            SignSigninBean bean = GsonUtils.getGson().fromJson(response.body, SignSigninBean.class);
            ToastUtils.showLongToast(bean.getMessage());
            if (bean.isStatus()) {
                // currentMonth is held zero-based, so one is added for the request: index 0 is
                // sent as month 1.
                ApiRequests.getLastSignForm(activity.context, activity.currentYear, activity.currentMonth + 1, activity.signinInfoCallback);
                // Reloading the profile refreshes the bean count and the signed-today state after
                // a successful sign-in.
                ApiRequests.getSignMessage(activity.context, activity.monthCallback);
                new AutoDismissImageDialog(activity.context).show();
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast("签到失败");
    }
}
