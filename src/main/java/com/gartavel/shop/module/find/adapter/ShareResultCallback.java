/*
 * Handles the reply to the packet transfer request made when a share starts. The body is parsed
 * into IsSuccessBean, and its message is toasted whether status is true or false. An empty body
 * shows nothing, and a failed request toasts the throwable's message.
 */
package com.gartavel.shop.module.find.adapter;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

/**
 * 调用分享成功结果回调
 */
class ShareResultCallback implements ResponseCallback {
    final ShareStartListener shareCallback;

    ShareResultCallback(ShareStartListener shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Left empty; all handling happens in onSuccess and onFailure.
     */
    @Override
    public void onFinish(HttpResponse response) {

    }

    @Override
    public void onSuccess(Object returnObj, HttpResponse response) {
        if (!response.body.equals("")) {
         IsSuccessBean isSuccessBean = GsonUtils.getGson().fromJson(response.body, IsSuccessBean.class);
            if (isSuccessBean.isStatus()) {
                ToastUtils.showLongToast(isSuccessBean.getMessage());
            } else {
                ToastUtils.showLongToast(isSuccessBean.getMessage());
            }
        }


    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {

                ToastUtils.showLongToast(throwable.getMessage());
    }

}
