/*
 * Watches the sixth password box. Whenever its text becomes exactly one character, it concatenates
 * the trimmed text of all six boxes and passes the result to the listener.
 */
package com.gartavel.shop.module.pay.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监听最后一位输入框，拼接完整密码
 */
class PasswordTextWatcher implements TextWatcher {
    final PasswordView passwordView;
    final PasswordInputListener listener;

    PasswordTextWatcher(PasswordView passwordView, PasswordInputListener listener) {
        this.passwordView = passwordView;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box through deleteLast leaves length 0 and is skipped, so the callback runs
        // only when a character lands in the last box.
        if (s.toString().length() == 1) {
            String password = "";
            for (int i = 0; i < 6; i++) {
                // For example, boxes holding 1, 2, 3, 4, 5 and 6 give "123456". The loop bound
                // matches the six boxes PasswordView creates.
                password += passwordView.passTexts[i].getText().toString().trim();
            }
            // 密码输入完毕
            listener.onPasswordChanged(password);
        }
    }
}
