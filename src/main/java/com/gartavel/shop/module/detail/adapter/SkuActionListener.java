/*
 * Callback pair for adding a chosen SKU to the cart or buying it immediately.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.bean.ProductSkuBean;

public interface SkuActionListener {

    void onAddToCart(View view, ProductSkuBean bean);

    void onBuyNow(View view, ProductSkuBean bean);
}
