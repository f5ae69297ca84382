/*
 * Handles the reply to the transfer request sent when sharing starts on the send-success screen.
 * It shows a toast only when the server reports a false status or the request fails.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class SendSuccessShareCallback implements ResponseCallback {
  /**
   * The share listener that created this callback, which only stores it.
   */
  final SendSuccessShareListener owner;

  SendSuccessShareCallback(SendSuccessShareListener owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(Object data, HttpResponse response) {
    // response.body must be non-null here. Only a false status is shown, and transport failures
    // are reported in onFailure.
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

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    // The error's message is shown as it is.
    ToastUtils.showLongToast(error.getMessage());
  }
}
