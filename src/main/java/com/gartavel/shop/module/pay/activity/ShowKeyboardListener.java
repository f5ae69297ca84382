/*
 * Button click handler that asks PayKeyBoardActivity to pop up its payment keyboard window.
 */
package com.gartavel.shop.module.pay.activity;

import android.view.View;

class ShowKeyboardListener implements View.OnClickListener {
    final PayKeyBoardActivity activity;

    ShowKeyboardListener(PayKeyBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPayKeyBoard();
    }
}
