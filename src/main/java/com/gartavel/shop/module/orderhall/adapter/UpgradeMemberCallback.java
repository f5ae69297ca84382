/*
 * Confirm handler for the status-401 dialog raised by ShareResultCallback; on confirm it opens
 * NewUpgradeMemberActivity using the context of that callback's adapter.
 */
package com.gartavel.shop.module.orderhall.adapter;

import com.gartavel.shop.module.account.activity.NewUpgradeMemberActivity;
import com.gartavel.shop.module.orderhall.share.ShareDialog;

class UpgradeMemberCallback implements ShareDialog.ShareConfirmListener {
    final ShareResultCallback callback;

    UpgradeMemberCallback(ShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        NewUpgradeMemberActivity.start(callback.adapter.context);
    }
}
