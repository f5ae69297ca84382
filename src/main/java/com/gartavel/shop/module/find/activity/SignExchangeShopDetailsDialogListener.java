/*
 * Opens the address dialog stored on the activity when the exchange dialog is confirmed, reaching
 * the activity through the details callback that built this listener.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.shop.module.find.dialog.RedBeanExchangeDialog;

class SignExchangeShopDetailsDialogListener implements RedBeanExchangeDialog.RedBeanExchangeConfirmListener {
  final SignExchangeShopDetailsCallback owner;

  SignExchangeShopDetailsDialogListener(SignExchangeShopDetailsCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    owner.activity.shopHelper.show();
  }
}
