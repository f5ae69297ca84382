/*
 * Fetches the parent id for the upgrade screen: a non-null success body is parsed into a
 * ParentIdBean and stored in the activity's parentId field; a null body leaves that field as it
 * was. Failure shows the server message, and onFinish hides loading.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.ParentIdBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class UpgradeMemberParentIdCallback implements ResponseCallback<String> {
    final UpgradeMemberActivity activity;

    UpgradeMemberParentIdCallback(UpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        if (response.body != null) {
            activity.parentId = GsonUtils.getGson().fromJson(response.body, ParentIdBean.class);
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
        ToastUtils.showLongToast(response.message);
    }
}
