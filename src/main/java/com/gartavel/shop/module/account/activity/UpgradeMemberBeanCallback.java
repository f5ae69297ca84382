package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.UpgradeBean;

/**
 * Shows the membership state from the upgrade response; onFailure does nothing, so a failure only
 * ends in hiding the loading view.
 */
class UpgradeMemberBeanCallback implements ResponseCallback<UpgradeBean> {
    final UpgradeMemberActivity activity;

    UpgradeMemberBeanCallback(UpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpgradeBean data, HttpResponse response) {
        activity.showMembershipState(data);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
