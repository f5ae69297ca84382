/*
 * Receives the quantity confirmed in QuantityEditDialog for ShopCartSubPlusTextView: it shows the
 * loading state, keeps the old value in lastQuantity for rollback, and stores the new quantity.
 */
package com.gartavel.shop.module.shopcart.view;

import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;

class QuantityConfirmHandler implements QuantityEditDialog.OnQuantityConfirmListener {
    final ShopCartSubPlusTextView subPlusTextView;

    QuantityConfirmHandler(ShopCartSubPlusTextView subPlusTextView) {
        this.subPlusTextView = subPlusTextView;
    }

    @Override
    public void onConfirm(String cartId, int quantity, AddShopcartResult item) {
        subPlusTextView.showLoading(true);

        subPlusTextView.lastQuantity = subPlusTextView.quantity;
        subPlusTextView.quantity = quantity;
    }
}
