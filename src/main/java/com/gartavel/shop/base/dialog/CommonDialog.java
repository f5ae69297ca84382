/*
 * Base for an AlertDialog with a custom layout holding a title, a content area the subclass fills,
 * and up to two buttons. The constructor inflates the layout, wires the dismiss and cancel
 * listeners and calls fillContent. The button setters store okAction and cancelAction, which
 * OkClickListener and CancelClickListener read at click time. Those listeners, together with
 * DismissListener and CancelListener, report to the shared callback field.
 */
package com.gartavel.shop.base.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog2.LoadingDialogHelper;

/**
 * 可以自定义title, 内容, 和两个按钮的Dialog基类
 */
public abstract class CommonDialog {
    protected Context context;
    protected AlertDialog dialog;
    protected TextView titleView;
    protected LinearLayout contentLayout;
    protected TextView okView;
    protected TextView cancelView;
    protected LinearLayout cancelLayout;
    protected LinearLayout okLayout;
    protected Runnable okAction;
    protected Runnable cancelAction;
    /**
     * Package-private so the listener classes can read it; when it is null, no one is notified.
     */
    DialogCallback callback;
    /**
     * Field initializers run before the constructor body, so both click listeners exist before
     * initView; they read the actions only at click time, so actions set later still apply.
     */
    protected View.OnClickListener okClickListener = new OkClickListener(this);
    protected View.OnClickListener cancelClickListener = new CancelClickListener(this);
    protected LoadingDialogHelper helper;

    public CommonDialog(Context context) {
        this.context = context;
        // Created before initView so fillContent can use the loading helper.
        helper = new LoadingDialogHelper(context);
        initView();
    }

    @SuppressLint("InflateParams")
    protected void initView() {
        View commonView = LayoutInflater.from(context).inflate(
                R.layout.layout_common_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(commonView);

        titleView = (TextView) commonView.findViewById(R.id.tvTitle);
        contentLayout = (LinearLayout) commonView.findViewById(R.id.llContent);
        cancelView = (TextView) commonView.findViewById(R.id.tvCancel);
        okView = (TextView) commonView.findViewById(R.id.tvOk);
        cancelLayout = (LinearLayout) commonView.findViewById(R.id.llCancel);
        okLayout = (LinearLayout) commonView.findViewById(R.id.llOk);

        dialog = builder.create();
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.setOnCancelListener(new CancelListener(this));
        // Called from the constructor, so inside fillContent a subclass's own fields still hold
        // their default values.
        fillContent(contentLayout);
    }

    /**
     * 填充内容容器，在此添加内容view
     */
    protected abstract void fillContent(LinearLayout contentView);


    /**
     * 添加一个按钮，事件由外部定义
     *
     * @param okAction 点击事件
     */
    public void setOkButton(String title, String content, String ok, Runnable okAction) {
        // The OK click runs okAction and then cancels the dialog, so the callback receives
        // onCancelled followed by onDismissed, even for OK.
        setTitle(title);
        this.okAction = okAction;
        okView.setText(ok);
        okLayout.setVisibility(View.VISIBLE);
        okLayout.setOnClickListener(okClickListener);
    }

    public void setTitle(String title) {
        // TextUtils.isEmpty treats null and an empty title alike; GONE hides the title and frees
        // its space.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * 添加两个按钮，点击关闭对话框，事件由外部定义。
     */
    public void setButtons(String title, String content, String ok, String cancel,
                           Runnable okAction, Runnable cancelAction) {
        setOkButton(title, content, ok, okAction);
        // Unlike OK, the cancel button dismisses rather than cancels, so the callback receives
        // only onDismissed.
        this.cancelAction = cancelAction;
        cancelView.setText(cancel);
        cancelLayout.setVisibility(View.VISIBLE);
        cancelLayout.setOnClickListener(cancelClickListener);
    }

    /**
     * 添加两个按钮，设置文字颜色
     */
    public void setButtonsWithColors(String title, String content, String ok, String cancel,
                                     @ColorRes int okColor, @ColorRes int cancelColor,
                                     Runnable okAction, Runnable cancelAction) {
        setButtons(title, content, ok, cancel, okAction, cancelAction);
        // Color resource ids are resolved against the dialog's context; an unknown id throws.
        okView.setTextColor(ContextCompat.getColor(context, okColor));
        cancelView.setTextColor(ContextCompat.getColor(context, cancelColor));
    }

    /**
     * 添加两个按钮，设置文字颜色、粗体
     */
    public void setButtonsStyled(String title, String content, String ok, String cancel,
                                 @ColorRes int okColor, @ColorRes int cancelColor,
                                 Runnable okAction, Runnable cancelAction,
                                 boolean titleBold, boolean okBold, boolean cancelBold) {
        setButtonsWithColors(title, content, ok, cancel, okColor, cancelColor,
                okAction, cancelAction);
        // Bold is added on top of the current typeface; passing false leaves an earlier bold in
        // place.
        if (titleBold) {
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }
        if (okBold) {
            okView.setTypeface(okView.getTypeface(), Typeface.BOLD);
        }
        if (cancelBold) {
            cancelView.setTypeface(cancelView.getTypeface(), Typeface.BOLD);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * onCancelled fires when the dialog is cancelled (the OK button or the back key); onDismissed
     * fires on every close, including one that follows a cancel.
     */
    public interface DialogCallback {
        void onCancelled();
        void onDismissed();
    }
}
