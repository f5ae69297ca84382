/*
 * On the low-balance dialog's confirm, opens the share board with a title, a text naming the
 * sender, and a link whose query carries the packet's user_id, red_id and user_type. A
 * ShareStartListener is attached so the server is told once the share starts.
 */
package com.gartavel.shop.module.find.adapter;

import android.app.Activity;

import com.gartavel.shop.module.find.dialog.RedEnvelopeBalanceDialog;
import com.gartavel.utils.ShareUtils;

class RedEnvelopeShareListener implements RedEnvelopeBalanceDialog.RedEnvelopeConfirmListener {
    final RedEnvelopeRobCallback callback;

    RedEnvelopeShareListener(RedEnvelopeRobCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // Both casts require the adapter's context to be an Activity; any other context throws
        // ClassCastException.
        ShareStartListener shareListener = new ShareStartListener(this, (Activity) callback.parent.adapter.context);
        ShareUtils.shareWithBoard((Activity) callback.parent.adapter.context,
                "示例商城红包",
                "来自" + callback.bean.getUser_name() + "的红包",
                "http://share.example/hongbao?user_id=" + callback.bean.getUser_id() +
                        "&red_id=" + callback.bean.getRed_id() +
                        "&user_type="+callback.bean.getUser_type(),
                "",
                shareListener);
    }
}
