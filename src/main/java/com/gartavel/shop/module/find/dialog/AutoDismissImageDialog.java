/*
 * Wraps a CustomDialog around the inflated picture layout; show opens it and queues its own
 * dismissal on the content view, so it closes on the main thread 2000 ms later without any caller
 * involvement.
 */
package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.view.CustomDialog;

/**
 * Shows the sign-in success picture and closes itself after two seconds.
 */
public class AutoDismissImageDialog {
    private static final long SHOW_MILLIS = 2000L;
    private final CustomDialog dialog;
    private final View contentView;

    public AutoDismissImageDialog(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_auto_dismiss_image_dialog, null, false);
        dialog = new CustomDialog(context, contentView, R.style.dialog);
    }

    public void show() {
        dialog.show();
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, SHOW_MILLIS);
    }
}
