/*
 * Confirming the red-bean exchange dialog shows the activity's prize-address dialog,
 * detailPresenter, which ShopDetailsCallback creates together with this listener.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.shop.module.find.dialog.RedBeanExchangeAltDialog;

class ExchangeListener implements RedBeanExchangeAltDialog.RedBeanExchangeAltConfirmListener {
    final ShopDetailsCallback parent;

    ExchangeListener(ShopDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.detailPresenter.show();
    }
}
