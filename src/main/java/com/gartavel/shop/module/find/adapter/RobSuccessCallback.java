/*
 * When the robbed dialog is confirmed, opens the success screen for the same packet. It passes the
 * fields of the bean held by RedEnvelopeRobCallback and reaches the context through
 * callback.parent.adapter.
 */
package com.gartavel.shop.module.find.adapter;

import com.gartavel.shop.module.find.activity.RobRedEnvelopesSuccessActivity;
import com.gartavel.shop.module.find.dialog.RedBeanRobbedDialog;

class RobSuccessCallback implements RedBeanRobbedDialog.RedBeanRobbedListener {
    final RedEnvelopeRobCallback callback;

    RobSuccessCallback(RedEnvelopeRobCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        RobRedEnvelopesSuccessActivity.start(callback.parent.adapter.context,
                callback.bean.getRed_id(),
                callback.bean.getUser_name(),
                callback.bean.getAvatar(),
                callback.bean.getLeave_word(),
                String.valueOf(callback.bean.getUser_id()),
                String.valueOf(callback.bean.getAdvertisings_id()),callback.bean.getUser_type());
    }
}
