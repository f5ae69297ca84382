/*
 * Ends the boot guide when the attached view is clicked, by finishing the boot activity.
 */
package com.gartavel.shop.module.home.activity;

import android.view.View;

class BootFinishListener implements View.OnClickListener {

    final BootActivity activity;

    BootFinishListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
