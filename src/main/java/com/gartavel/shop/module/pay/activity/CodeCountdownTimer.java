package com.gartavel.shop.module.pay.activity;

import android.os.CountDownTimer;

import com.gartavel.shop.R;

class CodeCountdownTimer extends CountDownTimer {
    final SetPasswordActivity activity;

    CodeCountdownTimer(SetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int second = (int) (millisUntilFinished / 1000);
        activity.sendCodeButton.setEnabled(false);
        activity.sendCodeButton.setText(second - 1 + "秒");
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(activity.getString(R.string.sign_send_code));
        activity.sendCodeButton.setEnabled(true);
    }
}
