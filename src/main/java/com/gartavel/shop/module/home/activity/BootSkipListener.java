/*
 * Lets the user skip the boot guide by finishing the boot activity when the view is clicked.
 */
package com.gartavel.shop.module.home.activity;

import android.view.View;

class BootSkipListener implements View.OnClickListener {

    final BootActivity activity;

    BootSkipListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
