/*
 * Moves one shared-element transition name between views. On Lollipop and later, the previously
 * tagged view has its name reset to an empty string before the new view receives it, so at most
 * one view set through this helper carries the name. Earlier versions and null views change
 * nothing.
 */
package com.gartavel.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;

public class SharedElementHelper {
    private Context context;

    private String transitionName;
    private View transitionView;

    public SharedElementHelper(Context context, String transitionName) {
        this.context = context;
        this.transitionName = transitionName;
    }

    public void applyTransitionName(View refView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && refView != null) {
            if (transitionView != null) {
                transitionView.setTransitionName("");
            }
            refView.setTransitionName(transitionName);
            transitionView = refView;
        }
    }

}
