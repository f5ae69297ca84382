/*
 * Fills the show screen's name and account texts from the zfbaccount lookup reply and hides the
 * loading indicator when the request ends. The typed response argument is ignored. The raw body is
 * parsed again with Gson instead.
 */
package com.gartavel.shop.module.wallet.activity;

import com.google.gson.Gson;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.wallet.bean.ZFBAccountBean;
import com.gartavel.utils.GsonUtils;

class ZfbAccountCallback implements ResponseCallback<ZFBAccountBean> {

    final ApplicationMaterialsShowActivity activity;

    ZfbAccountCallback(ApplicationMaterialsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZFBAccountBean response, HttpResponse httpResponse) {
        // A null body leaves both texts unchanged.
        if (httpResponse.body != null) {
            Gson gson = GsonUtils.getGson();
            // The parsed bean must have non-null data, or the getName call fails.
            ZFBAccountBean account = gson.fromJson(httpResponse.body, ZFBAccountBean.class);
            activity.nameText.setText(account.getData().getName());
            activity.numberText.setText(account.getData().getZfbaccount());
        }

    }

    @Override
    public void onFinish(HttpResponse response) {
        // Hidden in onFinish so the indicator goes away on both success and failure.
        activity.helper.hideLoading();
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {
    }
}
