/*
 * Opens the product detail screen for a tapped commodity in ShopCommodityAdapter, taking the
 * DataBean from the view's tag.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;

class CommodityClickListener implements View.OnClickListener {
    private final ShopCommodityAdapter adapter;

    CommodityClickListener(ShopCommodityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ShopCommodityBean.DataBean item = (ShopCommodityBean.DataBean) v.getTag();
        // The id is turned into a string by concatenating it with an empty string; for example, an
        // id of 42 becomes "42".
        ProductDetailActivity.start(v.getContext(), item.getId() + "");
    }
}
