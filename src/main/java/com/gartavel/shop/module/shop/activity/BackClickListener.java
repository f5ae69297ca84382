/*
 * Click handler that closes the activity passed to its constructor by calling finish on any click.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FreeSpecialAreaActivity activity;

    BackClickListener(FreeSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
