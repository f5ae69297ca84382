/*
 * Shows a small payment prompt with a confirm button and a close icon. Confirm notifies the
 * registered listener and then dismisses the dialog, while close only dismisses it. The click
 * handlers come from field initializers, which run before the constructor calls buildDialog, so
 * they already exist when buildDialog attaches them.
 */
package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.view.CustomDialog;
import com.gartavel.utils.DisplayUtils;

public class WechatPayDialog {

    private Context context;
    CustomDialog dialog;

    WechatPayConfirmListener confirmListener;

    public WechatPayDialog(Context context) {
        this.context = context;
        buildDialog();
    }

    protected void buildDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_redbean_wechatpay_dialog, null, false);
        this.dialog = new CustomDialog(context, contentView, R.style.dialog);
        // Converted from dp so the prompt is 235 by 140 dp at any screen density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 235), DisplayUtils.dpToPx(context, 140));
        dialog.setContentView(contentView, layoutParams);

        ImageView close = (ImageView) contentView.findViewById(R.id.layout_redbean_wechatpay_dialog_close);
        TextView confirm = (TextView) contentView.findViewById(R.id.layout_redbean_wechatpay_dialog_but);

        confirm.setOnClickListener(confirmClickListener);
        close.setOnClickListener(closeClickListener);
    }


    /**
     * Must be set before confirm is tapped, because the confirm handler calls the listener without
     * a null check.
     */
    public void setConfirmListener(WechatPayConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show() {
        dialog.show();
    }

    protected View.OnClickListener confirmClickListener  = new WechatPayConfirmClickListener(this);

    protected View.OnClickListener closeClickListener = new WechatPayCloseClickListener(this);

    public interface WechatPayConfirmListener {
        void onConfirm();
    }
}
