/*
 * Close icon handler that dismisses the payment prompt without calling the confirm listener.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class WechatPayCloseClickListener implements View.OnClickListener {
    final WechatPayDialog owner;
    WechatPayCloseClickListener(WechatPayDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
