/*
 * Cancel button handler for ShareDialog; it only dismisses the dialog and never calls the confirm
 * listener.
 */
package com.gartavel.shop.module.orderhall.share;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ShareDialog owner;


    DismissClickListener(ShareDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {

        owner.dialog.dismiss();
    }
}
