/*
 * Countdown for the send-code button on the update screen. While it ticks, the button stays
 * disabled and shows the remaining seconds. When it ends, the original label is restored and the
 * button is enabled again.
 */
package com.gartavel.shop.module.wallet.activity;

import android.os.CountDownTimer;

import com.gartavel.shop.R;

class CodeCountDownTimer extends CountDownTimer {

    final UpdateApplicationMaterialsActivity activity;

    CodeCountDownTimer(UpdateApplicationMaterialsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, and the shown value is one less. For example, 59,500 ms
        // gives second = 59, and the button reads "58".
        int second = (int) (millisUntilFinished / 1000);
        activity.sendCodeButton.setEnabled(false);
        activity.sendCodeButton.setText(second - 1 + "");
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(activity.getString(R.string.sign_send_code));
        activity.sendCodeButton.setEnabled(true);
    }
}
