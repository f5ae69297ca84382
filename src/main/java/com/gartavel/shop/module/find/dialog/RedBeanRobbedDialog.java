package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.view.CustomDialog;

/**
 * Tells that an envelope can no longer be grabbed (none left or timed out), with the sender's
 * avatar and name. Confirm opens the list of who grabbed it; the close icon only dismisses.
 */
public class RedBeanRobbedDialog {
    CustomDialog dialog;
    RedBeanRobbedListener listener;

    public RedBeanRobbedDialog(Context context, String avatar, String userName, String text) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_redbean_robbed_dialog, null, false);
        this.dialog = new CustomDialog(context, contentView, R.style.dialog);
        ImageLoadHelper.loadImage(context, avatar, (ImageView) contentView.findViewById(R.id.layout_redbean_robbed_dialog_head));
        ((TextView) contentView.findViewById(R.id.layout_redbean_robbed_dialog_name)).setText(userName);
        ((TextView) contentView.findViewById(R.id.layout_redbean_robbed_dialog_text)).setText(text);
        contentView.findViewById(R.id.layout_redbean_robbed_dialog_close).setOnClickListener(new DialogDismissClickListener(this));
        contentView.findViewById(R.id.layout_redbean_robbed_dialog_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
    }

    /**
     * Set this before confirm can be tapped.
     */
    public void setListener(RedBeanRobbedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface RedBeanRobbedListener {
        void onConfirm();
    }
}
