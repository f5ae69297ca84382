package com.gartavel.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gartavel.shop.R;

/**
 * Modal spinner with an optional message, on the loading layout of the list views.
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.layout_loading);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.tvMessage);
    }

    public void setMessage(String message) {
        if (messageView != null) messageView.setText(message);
    }
}
