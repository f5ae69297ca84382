/*
 * Opens the product detail screen for the HomeListBean tagged on the clicked row, passing only the
 * bean's id.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;

class ProductClickListener implements View.OnClickListener {

    final ProductListAdapter adapter;

    ProductClickListener(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // ProductListAdapter sets this plain tag on each row when binding, so the cast holds for
        // its item views.
        HomeListBean bean = (HomeListBean) view.getTag();
        ImageView imageView = (ImageView) view.getTag(R.id.ivItem);
        ProductDetailActivity.start(view.getContext(), bean.id);
    }
}
