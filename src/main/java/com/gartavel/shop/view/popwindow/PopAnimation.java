/*
 * Chooses both where PopupPanel places its content and how it animates it.
 */
package com.gartavel.shop.view.popwindow;

public enum PopAnimation {
    FADE_OUT_CENTER, POP_FROM_BOTTOM
}
