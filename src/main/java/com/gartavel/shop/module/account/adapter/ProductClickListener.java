/*
 * Opens the product detail screen for the product in the tapped row's tag, using the view's own
 * context. Because it reads no per-row fields, one instance serves every row.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;

class ProductClickListener implements View.OnClickListener {
    final ProductAttentionAdapter adapter;

    ProductClickListener(ProductAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        HomeListBean bean = (HomeListBean) v.getTag();
        ProductDetailActivity.start(v.getContext(),bean.id);
    }
}
