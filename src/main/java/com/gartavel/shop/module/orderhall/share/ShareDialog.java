/*
 * Builds a fixed-size custom dialog that asks the user to confirm sharing. The constructor
 * inflates the layout at once, sizes it to 300 by 360 dp, fills the message as styled HTML and
 * wires the cancel and confirm buttons to helper listeners. Callers set a ShareConfirmListener
 * with setCallback and then call show; confirming dismisses the dialog before calling that
 * listener.
 */
package com.gartavel.shop.module.orderhall.share;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog.StringHolder;
import com.gartavel.shop.view.CustomDialog;
import com.gartavel.utils.DisplayUtils;

public class ShareDialog {
    private Context context;
    CustomDialog dialog;
    private ViewGroup.LayoutParams layoutParams;
    ShareConfirmListener callback;
    private ImageView imageView;

    public ShareDialog(Context context) {
        this.context = context;
        initView();

    }

    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ll_share_dialog, null, false);
        dialog = new CustomDialog(context, view, R.style.dialog);
        layoutParams=new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context,300),DisplayUtils.dpToPx(context,360));
        dialog.setContentView(view, layoutParams);
        TextView cancel = (TextView) view.findViewById(R.id.layout_ll_share_dialog_cancel);
        TextView but = (TextView) view.findViewById(R.id.layout_ll_share_dialog_but);
        TextView text = (TextView) view.findViewById(R.id.layout_ll_share_dialog_text);
        text.setText(Html.fromHtml("<font color = '#333333'>每点击浏览一次，您将获得</font><font color = '#ff0000'>0.03~0.3元</font><font color = '#333333'>不等的广告分润</font>"));


        // cancelListener and confirmListener are field initializers, which run before the
        // constructor body, so both are set by the time initView uses them.
        cancel.setOnClickListener(cancelListener);
        but.setOnClickListener(confirmListener);
    }

    private View.OnClickListener cancelListener = new DismissClickListener(this);

    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    /**
     * Implemented by the caller and run on confirm, after the dialog has been dismissed.
     */
    public interface ShareConfirmListener{
        void onConfirm();
    }

    public void setCallback(ShareConfirmListener callback) {
        this.callback = callback;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, StringHolder holder);
    }


    public void show() {
        dialog.show();
    }


}
