/*
 * Dismisses the SKU popup when its close icon is tapped, without reporting any selection.
 */
package com.gartavel.shop.module.detail.view;

import android.view.View;

class ProductSkuCloseListener implements View.OnClickListener {
    final ProductSkuPopup popup;

    ProductSkuCloseListener(ProductSkuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
