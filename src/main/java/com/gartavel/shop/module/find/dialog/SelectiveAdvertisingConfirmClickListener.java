/*
 * Submit handler that passes the entry at the adapter's selected position to the registered select
 * listener, then closes the dialog. The indices match because the adapter was given this same
 * filtered list.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class SelectiveAdvertisingConfirmClickListener implements View.OnClickListener {
    final SelectiveAdvertisingDialog owner;
    SelectiveAdvertisingConfirmClickListener(SelectiveAdvertisingDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.itemSelectedListener.onSelected(owner.advertisingList.get(owner.adapter.getSelectedPosition()));
        owner.dialog.dismiss();
    }
}
