/*
 * Opens the system dialer with the customer-service number filled in; ToolsItemClickListener hands
 * it to the confirm dialog it shows for tool type 9.
 */
package com.gartavel.shop.module.account.fragment;

import android.content.Intent;
import android.net.Uri;

import com.gartavel.shop.R;
import com.gartavel.utils.DialogUtils;

class DialPhoneRunnable implements Runnable {
    final ToolsItemClickListener listener;

    DialPhoneRunnable(ToolsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // ACTION_DIAL only fills in the number and the user still presses call, so no call
            // permission is needed; any failure to start it shows a warning dialog instead.
            Intent intent = new Intent("android.intent.action.DIAL");

            intent.setData(Uri.parse("tel:000-12345678"));

            listener.fragment.startActivity(intent);
        } catch (Exception e) {
            DialogUtils.showTitledDialog(listener.fragment.context, listener.fragment.getString(R.string.dialog_warn),
                    "由于您系统的限制，无法拨打电话，请您手动输入号码去拨打", listener.fragment.getString(R.string.dialog_ok), null);


        }

    }
}
