/*
 * Tells the pull-to-refresh page view which layout and view ids to use for the after-sale empty
 * state: the order-empty layout, its message text and its button.
 */
package com.gartavel.shop.module.order.list;

import com.gartavel.shop.R;
import com.gartavel.shop.view.pulltorefresh.EmptyStatusConfig;

class AfterSaleEmptyViewIds extends EmptyStatusConfig{

    final AfterSaleListFragment fragment;

    AfterSaleEmptyViewIds(AfterSaleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_order_empty;
    }

    @Override
    public int getMessageId() {
        return R.id.tvMessage;
    }

    @Override
    public int getButtonId() {
        return R.id.btnRefresh;
    }
}
