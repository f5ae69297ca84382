/*
 * Base for popups built on PopupPanel: the constructor creates a builder, lets the subclass
 * configure it, builds the panel, then runs onCreatePopup and onInit in that order. show, dismiss
 * and setDismissListener all forward to that one panel, and show anchors it to the contentView
 * given to the constructor.
 */
package com.gartavel.shop.view.popwindow;

import android.content.Context;
import android.view.View;

public abstract class BasePopup {

    private PopupPanel.PopupBuilder builder;
    private PopupPanel popup;
    private int layoutId;
    public Context context;
    private View contentView;

    /**
     * The hooks run inside this super constructor, so subclass field initializers have not run yet
     * when onConfigure, onCreatePopup or onInit execute.
     */
    public BasePopup(Context context, int layoutId, View contentView) {
        this.context = context;
        this.layoutId = layoutId;
        this.contentView = contentView;
        initBuilder();
        popup = builder.build();
        onCreatePopup(popup);
        onInit();
    }

    protected void onInit() {
    }

    protected abstract void onCreatePopup(PopupPanel popup);

    protected abstract void onConfigure(PopupPanel.PopupBuilder builder);

    private void initBuilder() {
        builder = new PopupPanel.PopupBuilder(context, layoutId);
        onConfigure(builder);
    }

    public void setDismissListener(OnPopupDismissListener listener) {
        popup.setDismissListener(listener);
    }

    public void show() {
        popup.show(contentView);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
