/*
 * OK handler for WithDrawDialog that parses the typed amount before asking for the password. Empty
 * input only shows a toast. Input that Double.valueOf rejects, such as "12a", shows a toast and
 * stops. Otherwise the parsed value is stored in amount for the request, and the raw text goes to
 * showPayView.
 */
package com.gartavel.shop.module.wallet.dialog;

import android.text.TextUtils;
import android.view.View;

import com.gartavel.utils.ToastUtils;

class WithDrawOkListener implements View.OnClickListener {
    final  WithDrawDialog withDrawDialog;

    WithDrawOkListener(WithDrawDialog withDrawDialog) {
        this.withDrawDialog = withDrawDialog;
    }

    @Override public void onClick( View v) {
        String Amount = withDrawDialog.inputEditText.getText().toString();
        if (TextUtils.isEmpty(Amount)) {
            ToastUtils.showLongToast("");
        } else {
            try {
                withDrawDialog.amount = Double.valueOf(Amount);
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("提现金额格式不正确");
                return;
            }


            withDrawDialog.showPayView(null, Amount);
        }
    }
}
