/*
 * Parses the hall's summary response and writes the user's bean count, packet count and packet sum
 * into three of the activity's text views. The body is parsed by hand from response.body, not from
 * the result argument. A false status shows the server message as a toast, and a transport failure
 * shows the error message.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.InformationBarRedBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class InformationBarCallback implements ResponseCallback {
  final RedEnvelopeHallActivity activity;

  InformationBarCallback(RedEnvelopeHallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result, HttpResponse response) {
    // A null or empty body is skipped with no feedback.
    if (response.body != null && !response.body.equals("")) {
      InformationBarRedBean informationBarBean = GsonUtils.getGson().fromJson(response.body, InformationBarRedBean.class);
      if (informationBarBean.isStatus()) {
        // Adding "" turns each value into a String before setText.
        activity.redBeanText.setText(informationBarBean.getData().getMy_bean() + "");
        activity.packetCountText.setText(informationBarBean.getData().getMy_packet_count() + "");
        activity.packetSumText.setText(informationBarBean.getData().getMy_packet_sum() + "");
      } else {
        ToastUtils.showLongToast(informationBarBean.getMessage());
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
