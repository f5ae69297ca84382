/*
 * Receives the completed pay-password entry from the pay popup. It closes the password dialog
 * first, then submits the red envelope with the entered password. Backspace presses need no
 * handling here.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.shop.module.pay.view.PayPopupWindow;

import java.util.List;

class PayPasswordListener implements PayPopupWindow.PayPopupListener {

    PayPasswordListener(HandOutRedEnvelopesActivity activity) {
        this.activity = activity;
    }

    final HandOutRedEnvelopesActivity activity;

    @Override
    public void onComplete(String password, List<String> passwordList) {
        activity.passwordDialog.dismiss();
        HandOutRedEnvelopesActivity.submitWithPassword(activity, password);
    }

    @Override
    public void onBackspace() {
    }
}
