/*
 * Fills the sign-in screen's shop list by passing the parsed data list to cashShopAdapter. A
 * failure only toasts the error message.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.SignSigninshopsBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class SignShopsCallback implements ResponseCallback {

    SignShopsCallback(FindSigninActivity activity) {
        this.activity = activity;
    }

    final FindSigninActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            SignSigninshopsBean bean = GsonUtils.getGson().fromJson(response.body, SignSigninshopsBean.class);
            // A null data list, a null body or an empty body leaves the adapter as it was instead
            // of clearing it.
            if (bean.getData() != null) {
                activity.cashShopAdapter.setShops(bean.getData());
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
    }
}
