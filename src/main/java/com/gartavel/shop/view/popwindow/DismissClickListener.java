/*
 * Handles clicks on the popup's backdrop: when the builder's clickable flag is set, it notifies
 * the panel's click listener, if any, and then dismisses the panel.
 */
package com.gartavel.shop.view.popwindow;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PopupPanel panel;
    final PopupPanel.PopupBuilder builder;

    DismissClickListener(PopupPanel panel, PopupPanel.PopupBuilder builder) {
        this.panel = panel;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.clickable) {
            if (panel.clickListener != null) {
                panel.clickListener.onPopupClick();
            }
            panel.dismiss();
        }
    }
}
