/*
 * Supplies the list's empty state with the layout to inflate and the ids of the message text and
 * the button inside it.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.shop.R;
import com.gartavel.shop.view.pulltorefresh.EmptyStatusConfig;

class EmptyLayoutConfig extends EmptyStatusConfig {
    private final AddressListActivity activity;

    EmptyLayoutConfig(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override public int getLayoutRes() {
        return R.layout.layout_address_empty;
    }

    @Override public int getMessageId() {
        return R.id.tvMessage;
    }

    @Override public int getButtonId() {
        return R.id.btnRefresh;
    }
}
