/*
 * Closes the banner web page when its back control is tapped, by finishing the hosting activity.
 */
package com.gartavel.shop.module.home.activity;

import android.view.View;

class BannerWebBackListener implements View.OnClickListener {

    final BannerWebActivity activity;

    BannerWebBackListener(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
