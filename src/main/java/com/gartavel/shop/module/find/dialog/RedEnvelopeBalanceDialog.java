package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.view.CustomDialog;

/**
 * Tells that the envelope cannot be grabbed yet and offers to share it. Confirm dismisses and calls
 * the listener; the close icon only dismisses.
 */
public class RedEnvelopeBalanceDialog {
    CustomDialog dialog;
    RedEnvelopeConfirmListener confirmListener;

    public RedEnvelopeBalanceDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_redenvelope_balance_dialog, null, false);
        this.dialog = new CustomDialog(context, contentView, R.style.dialog);
        contentView.findViewById(R.id.layout_redenvelope_balance_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.layout_redenvelope_balance_dialog_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * Set this before confirm can be tapped.
     */
    public void setConfirmListener(RedEnvelopeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show() {
        dialog.show();
    }

    public interface RedEnvelopeConfirmListener {
        void onConfirm();
    }
}
