/*
 * Sets the left and right margins of each tab view in a TabLayout. It reaches the tabs through the
 * layout's first child, the strip that holds them.
 */
package com.gartavel.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabLayoutUtils {

    /**
     * Gives every tab of the layout the left and right margins, in dp.
     */
    public static void setTabMargins(TabLayout tabLayout, int leftDp, int rightDp) {
        // Expects child 0 to be a ViewGroup whose children carry LinearLayout.LayoutParams; the
        // casts throw otherwise.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int left = DisplayUtils.dpToPx(tabLayout.getContext(), leftDp);
        int right = DisplayUtils.dpToPx(tabLayout.getContext(), rightDp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            // Setting the params back requests a new layout, so the changed margins take effect.
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
