/*
 * Shows a prompt with a confirm button and a close icon. Confirm dismisses the dialog and then
 * notifies the registered listener, while close only dismisses it. Both click handlers come from
 * field initializers, which run before the constructor calls buildDialog, so they exist when
 * buildDialog attaches them.
 */
package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.view.CustomDialog;

public class GoToRecordDialog {
    CustomDialog dialog;
    GoToRecordConfirmListener confirmListener;
    protected View.OnClickListener confirmClickListener = new GoToRecordConfirmClickListener(this);
    protected View.OnClickListener closeClickListener = new GoToRecordCloseClickListener(this);
    private Context context;

    public GoToRecordDialog(Context context) {
        this.context = context;
        this.buildDialog();
    }

    protected void buildDialog() {

        // No LayoutParams are set here, unlike the sized dialogs in this package, so the size
        // comes from CustomDialog and the layout.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_exchange_redbeanprize_gotorecord_dialog, null, false);
        this.dialog = new CustomDialog(this.context, contentView, R.style.dialog);
        ImageView close = (ImageView)contentView.findViewById(R.id.layout_exchange_redbeanprize_gotorecord_dialog_close);
        TextView confirm = (TextView)contentView.findViewById(R.id.layout_exchange_redbeanprize_gotorecord_dialog_but);

        confirm.setOnClickListener(this.confirmClickListener);
        close.setOnClickListener(this.closeClickListener);
    }

    /**
     * Required before the confirm button is tapped, because the confirm handler calls this
     * listener without a check.
     */
    public void setConfirmListener(GoToRecordConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show() {
        dialog.show();
    }

    public interface GoToRecordConfirmListener {
        void onConfirm();
    }
}
