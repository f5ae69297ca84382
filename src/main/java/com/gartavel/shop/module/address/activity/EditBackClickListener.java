/*
 * Closes the edit screen when the toolbar's navigation icon is tapped, without saving anything.
 */
package com.gartavel.shop.module.address.activity;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {

    final EditAddressActivity activity;

    EditBackClickListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
