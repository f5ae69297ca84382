package com.gartavel.shop.module.login.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gartavel.shop.R;

/**
 * Disables the send-code button and counts the seconds down on it.
 */
class CodeCountdownTimer extends CountDownTimer {
    final TextView button;

    CodeCountdownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText(button.getContext().getString(R.string.sign_send_code));
        button.setEnabled(true);
    }
}
