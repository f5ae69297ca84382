/*
 * Callback that receives the concatenated password each time the display's last box gets a
 * character.
 */
package com.gartavel.shop.module.pay.view;

/**
 * 密码输入回调
 */
public interface PasswordInputListener {
    void onPasswordChanged(String password);
}
