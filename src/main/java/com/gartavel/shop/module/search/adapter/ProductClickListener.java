/*
 * Opens the product detail screen for the HomeListBean tagged on a clicked mall product cell,
 * using that bean's id.
 */
package com.gartavel.shop.module.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;

class ProductClickListener implements View.OnClickListener {
    final ProductAdapter adapter;

    ProductClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ProductAdapter sets this tag during binding; a view without it yields null here, and
        // reading id then throws.
        HomeListBean bean = (HomeListBean) v.getTag();
        ImageView imageView = (ImageView) v.getTag(R.id.ivItem);

        // 跳转产品详情
        ProductDetailActivity.start(v.getContext(), bean.id);
    }
}
