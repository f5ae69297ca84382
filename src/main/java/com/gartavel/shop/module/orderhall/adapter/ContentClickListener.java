/*
 * Opens LiuLiangActivity for one OrderLiuLiangAdapter row, passing the bean's content and title;
 * the adapter attaches it to the row's card view.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.view.View;

import com.gartavel.shop.module.orderhall.activity.LiuLiangActivity;
import com.gartavel.shop.module.orderhall.bean.OrderLiuLiangBean;

class ContentClickListener implements View.OnClickListener {
    final OrderLiuLiangAdapter adapter;
    final OrderLiuLiangBean bean;

    /**
     * The bean is captured when the row is bound, so a recycled card gets a new listener holding
     * the new bean on each rebind.
     */
    ContentClickListener(OrderLiuLiangAdapter adapter, OrderLiuLiangBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        //查看文章
        LiuLiangActivity.start(adapter.context, bean.getContent(), bean.getTitle());
    }
}
