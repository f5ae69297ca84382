/*
 * Copies each password change from the password view into the activity's password field, which
 * submitPassword later checks and sends.
 */
package com.gartavel.shop.module.pay.activity;

import com.gartavel.shop.module.pay.view.PasswordInputListener;

class PasswordChangeListener implements PasswordInputListener {
    final SetPasswordActivity activity;

    PasswordChangeListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordChanged(String password) {
        activity.password = password;
    }
}
