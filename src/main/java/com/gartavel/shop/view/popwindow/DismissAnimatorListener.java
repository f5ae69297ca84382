package com.gartavel.shop.view.popwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the panel's window once its hide animation has ended.
 */
class DismissAnimatorListener extends AnimatorListenerAdapter {
    final PopupPanel panel;

    DismissAnimatorListener(PopupPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.popupWindow.dismiss();
    }
}
