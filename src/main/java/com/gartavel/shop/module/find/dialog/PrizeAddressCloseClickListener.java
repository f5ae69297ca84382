/*
 * Click handler that dismisses the owning prize address form without sending its contents.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class PrizeAddressCloseClickListener implements View.OnClickListener {
    final PrizeAddressDialog owner;
    PrizeAddressCloseClickListener(PrizeAddressDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
