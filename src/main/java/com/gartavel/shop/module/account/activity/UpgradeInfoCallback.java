/*
 * Passes the upgrade information bean to the upgrade screen's refreshPayButton on success, and
 * hides the loading view in onFinish.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.UpgradeBean;

class UpgradeInfoCallback implements ResponseCallback<UpgradeBean> {


    final NewUpgradeMemberActivity activity;

    UpgradeInfoCallback(NewUpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpgradeBean object, HttpResponse response) {
        activity.refreshPayButton(object);
    }

    /**
     * Failures are ignored: no toast is shown, and the pay button keeps its earlier state.
     */
    @Override
    public void onFailure(HttpResponse response, Throwable e) {

    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }
}
