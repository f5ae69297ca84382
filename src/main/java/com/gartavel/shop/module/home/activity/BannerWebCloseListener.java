/*
 * Closes the banner web page when its close control is tapped, by finishing the hosting activity.
 */
package com.gartavel.shop.module.home.activity;

import android.view.View;

class BannerWebCloseListener implements View.OnClickListener {

    final BannerWebActivity activity;

    BannerWebCloseListener(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
