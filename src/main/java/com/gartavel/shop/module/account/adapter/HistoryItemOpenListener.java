/*
 * Opens the product detail screen for a tapped history row, taking the HistoryBean from the row
 * view's tag and passing the id of its product data.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

import com.gartavel.shop.module.account.bean.HistoryBean;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;

class HistoryItemOpenListener implements View.OnClickListener {
    final HistoryAdapter adapter;

    HistoryItemOpenListener(HistoryAdapter am) {
        adapter = am;
    }

    @Override
    public void onClick(View v) {
        HistoryBean historyBean = (HistoryBean) v.getTag();
        HomeListBean bean = historyBean.productData;

        ProductDetailActivity.start(v.getContext(), bean.id);
    }
}
