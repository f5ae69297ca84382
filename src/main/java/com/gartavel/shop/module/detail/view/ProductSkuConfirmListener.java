/*
 * Confirms the SKU popup: it sends the chosen SKU id, quantity and buy-now flag to the listener,
 * then dismisses the popup.
 */
package com.gartavel.shop.module.detail.view;

import android.text.TextUtils;
import android.view.View;

import com.gartavel.utils.ToastUtils;

class ProductSkuConfirmListener implements View.OnClickListener {
    final ProductSkuPopup popup;

    ProductSkuConfirmListener(ProductSkuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // For a product with no SKUs the tap does nothing. An empty selectedSkuId shows a toast
        // asking for an attribute and keeps the popup open.
        if (popup.productInfo.productSkus != null && popup.productInfo.productSkus.size() > 0) {
            if (TextUtils.isEmpty(popup.selectedSkuId)) {
                ToastUtils.showLongToast("请选择产品属性");
                return;
            }
            if (popup.listener != null)
                popup.listener.onSkuSelected(popup.selectedSkuId, popup.quantityView.getCount(), popup.buyNow);
            popup.dismiss();
        }
    }
}
