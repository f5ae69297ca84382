/*
 * Opens the phone's dialer with a number filled in when run. If the dialer can't be started, it
 * shows a warning dialog through the owning fragment instead.
 */
package com.gartavel.shop.module.orderhall.list;

import android.content.Intent;
import android.net.Uri;

import com.gartavel.shop.R;
import com.gartavel.utils.DialogUtils;

class DialRunnable implements Runnable {
    final PhoneClickListener listener;
    final String phone;

    DialRunnable(PhoneClickListener listener, String phone) {
        this.listener = listener;
        this.phone = phone;
    }

    @Override
    public void run() {
        // ACTION_DIAL only fills in the number, and the user still presses call. Any exception,
        // such as no app handling tel: links, goes to the dialog branch.
        try {
            Intent intent = new Intent(
                    Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            listener.fragment.startActivity(intent);
        } catch (Exception e) {
            DialogUtils.showTitledDialog(listener.fragment.context,
                    listener.fragment.getString(R.string.dialog_warn),
                    "由于您系统的限制，无法拨打电话，请您手动输入号码去拨打",
                    listener.fragment.getString(R.string.dialog_ok), null);
        }
    }
}
