/*
 * Callback fired when a showing panel starts to dismiss, before the hide animation.
 */
package com.gartavel.shop.view.popwindow;

public interface OnPopupDismissListener {

    void onPopupDismiss();
}
