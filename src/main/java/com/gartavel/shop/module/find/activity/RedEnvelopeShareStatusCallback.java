/*
 * Handles the reply to the red-packet transfer made when sharing starts. It stays silent when the
 * status is true and toasts the server message only when the status is false.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class RedEnvelopeShareStatusCallback implements ResponseCallback {

    RedEnvelopeShareStatusCallback(RedEnvelopeShareListener outer) {
        this.outer = outer;
    }

    final RedEnvelopeShareListener outer;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        // An empty body is skipped without any message.
        if (!response.body.equals("")) {
            IsSuccessBean bean = GsonUtils.getGson().fromJson(response.body, IsSuccessBean.class);
            if (!bean.isStatus()) {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    /**
     * A failed transfer request is ignored, with no toast and no retry.
     */
    @Override
    public void onFailure(HttpResponse response, Throwable e) {
    }
}
