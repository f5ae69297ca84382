/*
 * Handles the user request result for the bind screen: on success the raw body is parsed as a
 * ParentIdBean, and the activity finishes only when that bean's flag is set. A failure shows the
 * server message, and onFinish hides the loading view either way.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.ParentIdBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class BindParentIDUserCallback implements ResponseCallback<UserBean> {

    final BindParentIDActivity activity;

    BindParentIDUserCallback(BindParentIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean data, HttpResponse response) {
        // The typed UserBean is ignored; a null body skips parsing, so the screen stays open.
        if (response.body != null && GsonUtils.getGson().fromJson(response.body, ParentIdBean.class).isFlag()) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }

}
