/*
 * Forwards clicks on any password box to the key listener set through PasswordView.setKeyListener,
 * and does nothing while none is set.
 */
package com.gartavel.shop.module.pay.view;

import android.view.View;

/**
 * 输入框点击监听类
 */
class PasswordItemClickListener implements View.OnClickListener {
    final PasswordView passwordView;

    PasswordItemClickListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View v) {
        if(passwordView.keyListener != null){
            passwordView.keyListener.onClick(v);
        }
    }
}
