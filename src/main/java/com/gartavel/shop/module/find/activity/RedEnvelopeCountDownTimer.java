/*
 * Counts down on the advertisement screen's confirm button, reaching the activity through the rob
 * callback that created it.
 */
package com.gartavel.shop.module.find.activity;

import android.os.CountDownTimer;

class RedEnvelopeCountDownTimer extends CountDownTimer {
  final RedEnvelopeAdvertisementRobCallback callback;

  RedEnvelopeCountDownTimer(RedEnvelopeAdvertisementRobCallback callback, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.callback = callback;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 4500 ms left shows 4.
    callback.activity.confirmButton.setText(
            "\u8bf7\u7a0d\u7b49\u7247\u523b(" + (int) (millisUntilFinished / 1000) + ")");
  }

  @Override
  public void onFinish() {
    // At the end the button becomes clickable again and shows its return label.
    callback.activity.confirmButton.setClickable(true);
    callback.activity.confirmButton.setText("\u8fd4\u56de\u7ea2\u5305\u5927\u5385");
  }
}
