/*
 * Builds a two-button prompt with an icon and a message, both fixed at construction because the
 * constructor inflates and fills the view at once. show displays it. The confirm button dismisses
 * it and calls the callback given to setCallback, while cancel only dismisses. The callback is
 * typed as ShareDialog's listener, not the OnConfirmListener declared here.
 */
package com.gartavel.shop.module.home.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.orderhall.share.ShareDialog;
import com.gartavel.shop.view.CustomDialog;

/**
 * 通用的dialog
 */
public class UtilDialog {

    //上下文
    private Context context;
    //确定和取消按钮
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    /**
     * Field initializers run before the constructor body, so both listeners exist when initView
     * attaches them; they read dialog and callback only when clicked.
     */
    private View.OnClickListener cancelListener = new CancelClickListener(this);
    //弹出提示框的内容------------
    //图片控件
    private ImageView imageView;
    //图片资源的id
    private int iconRes;
    //文本
    private String message;
    ///dialog控件
    CustomDialog dialog;

    /**
     * Icon and message must be assigned before initView, which applies them once.
     */
    public UtilDialog(Context context, int iconRes, String message) {
        this.context = context;
        //图片的id
        this.iconRes = iconRes;
        //提示的文本
        this.message = message;
        initView();
    }

    protected void initView() {

        //加载dialog窗体
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_util_dialog, null, false);
        dialog = new CustomDialog(context, contentView, R.style.dialog);
        imageView = (ImageView) contentView.findViewById(R.id.layout_util_dialog_img);
        TextView text = (TextView) contentView.findViewById(R.id.layout_util_dialog_text);
        TextView canClick = (TextView) contentView.findViewById(R.id.layout_util_dialog_can);
        TextView butClick = (TextView) contentView.findViewById(R.id.layout_util_dialog_but);
        imageView.setImageResource(iconRes);
        text.setText(message);
        butClick.setOnClickListener(confirmListener);
        canClick.setOnClickListener(cancelListener);

    }

    public void show(){

        dialog.show();
    }
    //自定义回调函数
    ShareDialog.ShareConfirmListener callback;
    public void setCallback(ShareDialog.ShareConfirmListener mCallback ){
        this.callback=mCallback;
    }
    public interface OnConfirmListener{
        void onConfirm();
    }
}
