/*
 * Opens ProductDetailActivity for the product_id of the SKU captured at construction, using the
 * clicked view's context; a recycled row must be given a new listener for each SKU.
 */
package com.gartavel.shop.module.order.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;

class ProductDetailClickListener2 implements View.OnClickListener {

    final OrderAdapter adapter;
    final ProductSkuBean productSku;

    ProductDetailClickListener2(OrderAdapter adapter, ProductSkuBean productSku) {
        this.adapter = adapter;
        this.productSku = productSku;
    }

    @Override
    public void onClick(View v) {
        ProductDetailActivity.start(v.getContext(),productSku.product_id);

    }
}
