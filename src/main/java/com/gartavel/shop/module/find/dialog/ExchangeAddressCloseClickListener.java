/*
 * Click handler that dismisses the owning address form's dialog, leaving the typed fields
 * untouched and sending no request.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class ExchangeAddressCloseClickListener implements View.OnClickListener {
    final ExchangeAddressDialog owner;
    ExchangeAddressCloseClickListener(ExchangeAddressDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
