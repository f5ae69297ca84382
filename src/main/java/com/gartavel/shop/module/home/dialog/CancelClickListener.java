/*
 * Click listener for the UtilDialog cancel button: it dismisses the owner's dialog without
 * touching the confirm callback.
 */
package com.gartavel.shop.module.home.dialog;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final UtilDialog owner;

    CancelClickListener(UtilDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
