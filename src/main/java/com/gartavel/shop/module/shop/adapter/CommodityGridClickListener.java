/*
 * Opens the product detail screen for a tapped card in CommodityGridAdapter, using the DataBean
 * stored in the view's tag.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;

class CommodityGridClickListener implements View.OnClickListener {
    private final CommodityGridAdapter adapter;

    CommodityGridClickListener(CommodityGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the DataBean set when the card was bound, or the cast fails.
        ShopCommodityBean.DataBean item = (ShopCommodityBean.DataBean) v.getTag();
        ProductDetailActivity.start(v.getContext(), item.getId() + "");
    }
}
