/*
 * Runnable given to the receipt confirmation dialog; running it passes only the captured order's
 * id to OrderListFragment.confirmReceipt.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.shop.module.order.bean.OrderBean;

class ConfirmReceiptTask implements Runnable {
    final OrderListFragment fragment;
    final OrderBean bean;

    ConfirmReceiptTask(OrderListFragment fragment, OrderBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        fragment.confirmReceipt(bean.id);
    }
}
