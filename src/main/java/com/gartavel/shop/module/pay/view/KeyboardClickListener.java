/*
 * Empty click handler; registering it makes the view clickable, so taps on that view are consumed
 * there and do nothing.
 */
package com.gartavel.shop.module.pay.view;

import android.view.View;

/**
 * 密码区域点击监听，不做处理
 */
class KeyboardClickListener implements View.OnClickListener {

    final KeyboardPasswordView keyboardView;

    KeyboardClickListener(KeyboardPasswordView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onClick(View v) {
    }
}
