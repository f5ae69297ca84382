/*
 * Selects one SKU chip in the popup's wrapping layout. It clears the selected state of every chip,
 * marks the tapped one, shows that SKU's details, and records its id for the confirm step.
 */
package com.gartavel.shop.module.detail.view;

import android.view.View;

import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.view.AutoWrapLineLayout;

class ProductSkuChildClickListener implements View.OnClickListener {
    final ProductSkuPopup popup;
    final AutoWrapLineLayout skuLayout;

    ProductSkuChildClickListener(ProductSkuPopup popup, AutoWrapLineLayout skuLayout) {
        this.popup = popup;
        this.skuLayout = skuLayout;
    }

    @Override
    public void onClick(View v) {
        for (int c = 0; c < skuLayout.getChildCount(); c++) {
            skuLayout.getChildAt(c).setSelected(false);
        }
        v.setSelected(true);
        // The tag holds the ProductSkuBean that renderSkus stored on each chip.
        ProductSkuBean sku = (ProductSkuBean) v.getTag();
        popup.bindSku(sku);
        popup.selectedSkuId = sku.id;
    }
}
