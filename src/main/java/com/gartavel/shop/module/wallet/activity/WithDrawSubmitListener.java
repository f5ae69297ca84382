/*
 * Checks the typed withdrawal amount before opening the payment popup. Empty text only shows a
 * toast, and text that Double.valueOf rejects shows a toast and returns. A parseable amount is
 * stored on the activity, and the raw text is passed to showPopup.
 */
package com.gartavel.shop.module.wallet.activity;

import android.text.TextUtils;
import android.view.View;

import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class WithDrawSubmitListener implements View.OnClickListener {
    final  WithDrawActivity withDrawActivity;

    WithDrawSubmitListener(WithDrawActivity withDrawActivity) {
        this.withDrawActivity = withDrawActivity;
    }

    @Override public void onClick(View v) {
        String Amount = withDrawActivity. messageInput.getText().toString();
        if (TextUtils.isEmpty(Amount)) {
            ToastUtils.showLongToast("");
        } else {
            try {
                // Stored as a double for the later request; e.g. "12.5" stores 12.5, while the
                // popup still receives the original text.
                withDrawActivity.amount = Double.valueOf(Amount);
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("提现金额格式不正确");
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            list.add("1");


            withDrawActivity. showPopup(null, Amount);
        }
    }
}
