/*
 * Opens the product detail screen when a RushbuyAdapter item is tapped, looking up the bean by the
 * position captured when the listener was made.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;

class ShopCommodityClickListener implements View.OnClickListener {
    private final RushbuyAdapter adapter;
    private final int position;

    ShopCommodityClickListener(RushbuyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bean is read from the adapter's items at the stored position, and its shop id is
        // converted to a string and passed to ProductDetailActivity.start.
        ShopCommodityBean.DataBean bean = adapter.items.get(position);
        ProductDetailActivity.start(adapter.context, bean.getShop_id() + "");

    }
}
