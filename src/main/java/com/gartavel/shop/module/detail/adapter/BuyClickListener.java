/*
 * Buy-button click handler that reads the HomeListBean tagged on the button and adds that
 * product's first SKU to the cart with quantity 1.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.home.bean.HomeListBean;

class BuyClickListener implements View.OnClickListener {

    final ProductListAdapter adapter;

    BuyClickListener(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        HomeListBean bean = (HomeListBean) view.getTag();
        // A product with no SKU list, or an empty one, is ignored and no request is sent.
        if (bean.productSkus != null && bean.productSkus.size() > 0) {
            ProductSkuBean skuBean = bean.productSkus.get(0);
            adapter.addToCart(view.getContext(), skuBean.id, 1);
        }
    }
}
