/*
 * Closes the parent-binding screen when the view it is attached to is clicked, by calling finish
 * on the held activity.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class BindParentFinishListener implements View.OnClickListener {
    final BindParentIDActivity activity;

    BindParentFinishListener(BindParentIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
