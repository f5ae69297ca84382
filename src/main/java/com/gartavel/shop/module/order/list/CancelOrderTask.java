/*
 * Runnable given to the order-list cancel dialog; running it calls OrderListFragment.cancelOrder
 * with the order captured at construction.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.shop.module.order.bean.OrderBean;

class CancelOrderTask implements Runnable {
    final OrderListFragment fragment;
    final OrderBean bean;

    CancelOrderTask(OrderListFragment fragment, OrderBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        fragment.cancelOrder(bean);
    }
}
