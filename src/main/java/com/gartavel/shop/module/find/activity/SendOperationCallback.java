/*
 * Receives the outcome of an instant message operation for the hall and ignores both success and
 * error; the activity is only stored.
 */
package com.gartavel.shop.module.find.activity;

import io.rong.imlib.RongIMClient;

class SendOperationCallback extends RongIMClient.OperationCallback {
  final RedEnvelopeHallActivity activity;

  SendOperationCallback(RedEnvelopeHallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {
  }
}
