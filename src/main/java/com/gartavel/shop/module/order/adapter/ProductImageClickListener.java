/*
 * Click handler for a product image in an order row. It opens ProductDetailActivity, from the
 * clicked view's context, for the product_id of the sku captured when the row was bound.
 */
package com.gartavel.shop.module.order.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;

class ProductImageClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final ProductSkuBean sku;

    ProductImageClickListener(OrderAdapter adapter, ProductSkuBean sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        ProductDetailActivity.start(v.getContext(), this.sku.product_id);
    }
}
