/*
 * Click listener for a whole after-sale row. It reads back the OrderBean that AfterSaleAdapter
 * stored as the row view's tag.
 */
package com.gartavel.shop.module.order.adapter;

import android.view.View;

import com.gartavel.shop.module.order.bean.OrderBean;

class AfterSaleItemClickListener implements View.OnClickListener {
    final AfterSaleAdapter adapter;

    AfterSaleItemClickListener(AfterSaleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrderBean orderBean = (OrderBean) v.getTag();
    }
}
