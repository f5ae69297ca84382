/*
 * Toolbar navigation handler that finishes whatever activity it was given, without setting a
 * result.
 */
package com.gartavel.shop.module.login.activity;

import android.app.Activity;
import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final Activity activity;

    LoginCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
