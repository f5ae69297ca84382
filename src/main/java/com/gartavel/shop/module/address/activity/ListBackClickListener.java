/*
 * Closes the address list when the toolbar's navigation icon is tapped.
 */
package com.gartavel.shop.module.address.activity;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {

    final AddressListActivity activity;

    ListBackClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
