/*
 * Tells the pull-to-refresh list which empty-state layout to inflate, and which ids in it hold the
 * message text and the refresh button, by overriding three EmptyStatusConfig hooks.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.shop.R;
import com.gartavel.shop.view.pulltorefresh.EmptyStatusConfig;

class EmptyViewConfig extends EmptyStatusConfig {

    final FlowFragment fragment;


    EmptyViewConfig(FlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_home_empty;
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
