/*
 * Handles the reply to grabbing a red envelope from an advertisement. A true status shows the
 * reward and a fixed success title. A false status shows the server message as the title and "0"
 * as the content. Whether the request succeeds or fails, a new countdown is stored on the activity
 * and started, and it drives the confirm button text.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.RobRedBeanBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

class RedEnvelopeAdvertisementRobCallback implements ResponseCallback {
  final RedEnvelopeAdvertisementActivity activity;

  RedEnvelopeAdvertisementRobCallback(RedEnvelopeAdvertisementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data, HttpResponse response) {
    // An empty body only shows a toast. The texts stay as they are.
    if (StringUtils.isEmpty(response.body)) {
      ToastUtils.showLongToast("\u6ca1\u6709\u83b7\u53d6\u5230\u8fd4\u56de\u6570\u636e");
    } else {
      RobRedBeanBean entity = GsonUtils.getGson().fromJson(response.body, RobRedBeanBean.class);
      if (entity.isStatus()) {
        activity.contentText.setText(entity.getData().getReward());
        activity.titleText.setText("\u6210\u529f\u62a2\u5230\u7ea2\u5305");
      } else {
        activity.titleText.setText(entity.getMessage());
        activity.contentText.setText("0");
      }
    }
    // 6000 ms in total with a tick every 1000 ms. Each tick rewrites the button with the remaining
    // whole seconds, and the finish makes the button clickable again.
    activity.countDownTimer = new RedEnvelopeCountDownTimer(this, 6000L, 1000L);
    activity.countDownTimer.start();
  }

  @Override
  public void onFinish(HttpResponse response) {
  }

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    // The toast shows only when a message exists. The countdown below starts either way, so the
    // button is freed even on failure.
    if (error != null && error.getMessage() != null) {
      ToastUtils.showLongToast(error.getMessage());
    }
    activity.countDownTimer = new RedEnvelopeCountDownTimer(this, 6000L, 1000L);
    activity.countDownTimer.start();
  }
}
