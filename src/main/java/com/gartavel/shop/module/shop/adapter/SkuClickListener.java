/*
 * Adds one unit of a product's first SKU to the cart through the owning ProductItemViewHolder when
 * a view tagged with that product is clicked.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.home.bean.HomeListBean;

class SkuClickListener implements View.OnClickListener {
    final ProductItemViewHolder owner;

    SkuClickListener(ProductItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold a HomeListBean for this cast.
        HomeListBean bean = (HomeListBean) v.getTag();
        // A null or empty SKU list does nothing; otherwise only the first SKU is used, with
        // quantity 1.
        if (bean.productSkus != null && bean.productSkus.size() > 0) {
            ProductSkuBean skuBean = bean.productSkus.get(0);
            this.owner.addToCart(v.getContext(), skuBean.id, 1);
        }
    }
}
