/*
 * Confirm handler that calls the registered listener first and then dismisses the dialog; the
 * listener must be set beforehand.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class WechatPayConfirmClickListener implements View.OnClickListener {
    final WechatPayDialog owner;
    WechatPayConfirmClickListener(WechatPayDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.confirmListener.onConfirm();
        owner.dialog.dismiss();
    }
}
