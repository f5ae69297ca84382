/*
 * Defers cancelling one after-sale order: the fragment's cancel dialog receives this Runnable, and
 * running it calls cancelOrder with the order captured at construction.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.shop.module.order.bean.OrderBean;

class AfterSaleCancelTask implements Runnable {
    final AfterSaleListFragment fragment;
    final OrderBean bean;

    AfterSaleCancelTask(AfterSaleListFragment fragment, OrderBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        fragment.cancelOrder(bean);
    }
}
