/*
 * Extends BottomSheetDialog with two setters that look up the sheet view the support library
 * creates around the content. Both setters do nothing when that view is not found.
 */
package com.gartavel.shop.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bottom sheet dialog whose collapsed and full heights can be set after setContentView.
 */
public class BottomDialog extends BottomSheetDialog {

    public BottomDialog(Context context) {
        super(context);
    }

    public void setPeekHeight(int height) {
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        // The peek height is the height the sheet shows while collapsed; it is set on the behavior
        // attached to the sheet.
        if (sheet != null) BottomSheetBehavior.from(sheet).setPeekHeight(height);
    }

    public void setMaxHeight(int height) {
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            // Sets the sheet's layout height directly, so the sheet gets exactly this height
            // rather than a cap. Constants such as MATCH_PARENT pass through unchanged.
            params.height = height;
            sheet.setLayoutParams(params);
        }
    }
}
