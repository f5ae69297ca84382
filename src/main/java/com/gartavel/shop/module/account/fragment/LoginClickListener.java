/*
 * Click handler for the not-logged-in header that opens the login screen with the fragment's
 * context; PersonInfoFragment registers it in initListeners.
 */
package com.gartavel.shop.module.account.fragment;

import android.view.View;

import com.gartavel.shop.module.login.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    LoginClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.start(fragment.context);
    }
}
