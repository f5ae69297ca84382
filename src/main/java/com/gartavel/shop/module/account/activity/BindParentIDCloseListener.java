/*
 * Click handler that closes the bind screen: any click on its view finishes the held activity.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class BindParentIDCloseListener implements View.OnClickListener {
    final BindParentIDActivity activity;

    BindParentIDCloseListener(BindParentIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
