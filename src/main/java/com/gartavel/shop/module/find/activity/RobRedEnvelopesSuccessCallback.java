/*
 * Checks the reply to a request from the success screen and only shows problems. A false status
 * shows the server message as a toast, and a failure shows the error message.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.IsSuccessBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class RobRedEnvelopesSuccessCallback implements ResponseCallback {
  final RobRedEnvelopesSuccessActivity activity;

  RobRedEnvelopesSuccessCallback(RobRedEnvelopesSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data, HttpResponse response) {
    // An empty body is ignored, and a true status needs no action.
    if (!response.body.equals("")) {
      IsSuccessBean isSuccessBean = GsonUtils.getGson().fromJson(response.body, IsSuccessBean.class);
      if (!isSuccessBean.isStatus()) {
        ToastUtils.showLongToast(isSuccessBean.getMessage());
      }
    }
  }

  @Override
  public void onFinish(HttpResponse response) {
  }

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    ToastUtils.showLongToast(error.getMessage());
  }
}
