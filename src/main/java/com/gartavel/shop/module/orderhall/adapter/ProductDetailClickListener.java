/*
 * Opens ProductDetailActivity for a product row, passing the bean's product id as a string along
 * with the bean's own id.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;

class ProductDetailClickListener implements View.OnClickListener {
    final OrderhallProductAdapter adapter;
    final OrderhallProductBean bean;

    ProductDetailClickListener(OrderhallProductAdapter adapter, OrderhallProductBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        //跳转到详情页
        ProductDetailActivity.startWithChanpindan(v.getContext(), bean.getProductid() + "", bean.getId());
    }
}
