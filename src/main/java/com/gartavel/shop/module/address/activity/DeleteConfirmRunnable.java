/*
 * Carries one address from the delete confirmation dialog to the list activity, so that running it
 * sends the delete request for exactly that address.
 */
package com.gartavel.shop.module.address.activity;

import com.gartavel.shop.module.address.bean.AddressBean;

class DeleteConfirmRunnable implements Runnable {
    final AddressListActivity activity;
    final AddressBean bean;

    DeleteConfirmRunnable(AddressListActivity activity, AddressBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override public void run() {
        activity.deleteAddress(bean);
    }
}
