/*
 * Click handler on the whole quantity widget that, only when the widget is editable, opens a
 * QuantityEditDialog prefilled from the bound cart item.
 */
package com.gartavel.shop.module.shopcart.view;

import android.view.View;

class EditQuantityClickListener implements View.OnClickListener {
    final ShopCartSubPlusTextView subPlusTextView;

    EditQuantityClickListener(ShopCartSubPlusTextView subPlusTextView) {
        this.subPlusTextView = subPlusTextView;
    }

    @Override
    public void onClick(View v) {
        // if editable is false, then do nothing
        if (subPlusTextView.editable) {
            QuantityEditDialog dialog = new QuantityEditDialog(v.getContext());
            // Confirmed values go to the widget's QuantityConfirmHandler.
            dialog.showCartItem(subPlusTextView.cartItem, subPlusTextView.confirmHandler);
            dialog.show();
        }
    }
}
