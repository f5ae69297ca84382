/*
 * Timer that drives the send-code button's countdown label and re-enables the button when the
 * count ends.
 */
package com.gartavel.shop.module.pay.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gartavel.shop.R;

/**
 * Counts the seconds down on a send-code button and disables it until the count ends.
 */
public class CodeCountdownTimer extends CountDownTimer {
    final TextView sendCodeButton;

    public CodeCountdownTimer(TextView sendCodeButton, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.sendCodeButton = sendCodeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left are shown minus one: 60000 ms left gives 60 and displays 59秒.
        int second = (int) (millisUntilFinished / 1000);
        // The button is disabled again on every tick, so it can't be pressed mid-countdown.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setText(second - 1 + "秒");
    }

    @Override
    public void onFinish() {
        // Restores the normal label, taking the string from the button's own context.
        sendCodeButton.setText(sendCodeButton.getContext().getString(R.string.sign_send_code));
        sendCodeButton.setEnabled(true);
    }
}
