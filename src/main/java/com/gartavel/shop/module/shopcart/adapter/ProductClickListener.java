/*
 * Opens the product detail screen for the cart item stored as the clicked view's tag.
 * ShopCartAdapter attaches it to a row's image, name and right-hand area in mode 0 only.
 */
package com.gartavel.shop.module.shopcart.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;

class ProductClickListener implements View.OnClickListener {

    final ShopCartAdapter adapter;

    ProductClickListener(ShopCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an AddShopcartResult, because the adapter tags these views with the cart
        // item. A row whose product is null does nothing.
        AddShopcartResult item = (AddShopcartResult) v.getTag();
        if (item.product != null) {
            ProductDetailActivity.start(adapter.context, item.product.id);
        }
    }
}
