/*
 * Turns the empty list's button into an add action: instead of reloading, it opens the edit screen
 * in add mode with the list's shop flag.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.shop.view.pulltorefresh.OnReloadListener;

class EmptyRefreshListener implements OnReloadListener {

    final AddressListActivity activity;

    EmptyRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override public void onReload() {
        EditAddressActivity.start(activity, activity.isFromShop);
    }
}
