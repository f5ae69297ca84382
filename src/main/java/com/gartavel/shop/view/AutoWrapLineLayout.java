package com.gartavel.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wrapping line layout of the SKU chips: the same flow as AutoWrapViewGroup.
 */
public class AutoWrapLineLayout extends AutoWrapViewGroup {

    public AutoWrapLineLayout(Context context) {
        super(context);
    }

    public AutoWrapLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
