/*
 * Opens the product detail screen for the HomeListBean tagged on a clicked search grid cell, using
 * that bean's id.
 */
package com.gartavel.shop.module.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;

class ProductGridClickListener implements View.OnClickListener {
    final ProductGridAdapter adapter;

    ProductGridClickListener(ProductGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ProductGridAdapter sets this tag during binding; a view without it yields null here, and
        // reading id then throws.
        HomeListBean bean = (HomeListBean) v.getTag();
        ImageView imageView = (ImageView) v.getTag(R.id.ivItem);

        // 跳转产品详情
        ProductDetailActivity.start(v.getContext(), bean.id);
    }
}
