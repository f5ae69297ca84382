/*
 * Click handler that only dismisses the advertisement picker, passing nothing to the select
 * listener.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class SelectiveAdvertisingCloseClickListener implements View.OnClickListener {
    final SelectiveAdvertisingDialog owner;

    SelectiveAdvertisingCloseClickListener(SelectiveAdvertisingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
