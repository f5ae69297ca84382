/*
 * Reload listener that FlowFragment passes along with its empty-view config; it holds a reference
 * to that fragment.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.shop.view.pulltorefresh.OnReloadListener;

class RetryListener implements OnReloadListener {


    final FlowFragment fragment;

    RetryListener(FlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {

    }
}
