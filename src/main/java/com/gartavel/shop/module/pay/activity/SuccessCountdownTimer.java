/*
 * Countdown for the payment success screen: each tick writes the whole seconds left into the
 * finish label, and the end closes the activity.
 */
package com.gartavel.shop.module.pay.activity;

import android.os.CountDownTimer;

import com.gartavel.shop.R;

class SuccessCountdownTimer extends CountDownTimer {
    final PaySuccessActivity activity;

    SuccessCountdownTimer(PaySuccessActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4999 ms left shows 4.
        int second = (int) (millisUntilFinished / 1000);
        activity.finishText.setText(activity.getString(R.string.pay_success_finish, second));
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
