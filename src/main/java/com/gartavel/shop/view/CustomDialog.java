package com.gartavel.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog in the given theme showing the given view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
