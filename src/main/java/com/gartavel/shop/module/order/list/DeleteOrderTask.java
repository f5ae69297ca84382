/*
 * Runnable for the delete dialog; running it calls OrderListFragment.deleteOrder with the captured
 * order id.
 */
package com.gartavel.shop.module.order.list;

class DeleteOrderTask implements Runnable {

    final OrderListFragment fragment;
    final String id;

    DeleteOrderTask(OrderListFragment fragment, String orderId) {
        this.fragment = fragment;
        this.id = orderId;
    }

    @Override
    public void run() {
        fragment.deleteOrder(id);
    }
}
