/*
 * Callback fired on a backdrop click, just before the panel dismisses.
 */
package com.gartavel.shop.view.popwindow;

public interface OnPopupClickListener {

    void onPopupClick();
}
