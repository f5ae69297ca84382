/*
 * Sizes and spaces carousel items. setItemWidth makes each item the parent's width minus two
 * padding-plus-margin bands. applySpacing gives every item equal side padding and adds an outer
 * margin only to the first and last items. Both read the same two dp values, so setters must be
 * called before items are bound.
 */
package com.gartavel.shop.module.account.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.utils.DisplayUtils;

public class ItemSpacingHelper {

    private int horizontalPaddingDp = 15;
    private int edgeMarginDp = 60;


    public void setItemWidth(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Same formula and defaults (15 and 60 dp) as the carousel's pageWidth, so one item
        // matches one page step only while both use the same values.
        layoutParams.width = parent.getWidth() - DisplayUtils.dpToPx(itemView.getContext(), (horizontalPaddingDp + edgeMarginDp) * 2);
        itemView.setLayoutParams(layoutParams);
    }


    public void applySpacing(View itemView, int position, int itemCount) {

        int horizontalPx = DisplayUtils.dpToPx(itemView.getContext(), horizontalPaddingDp);
        itemView.setPadding(horizontalPx, 0, horizontalPx, 0);

        int leftMarginPx;
        int rightMarginPx;
        // Only the ends get padding + edge margin (15 + 60 = 75 dp by default); a one-item list
        // gets it on both sides, and middle items get 0.
        if (position == 0) {
            leftMarginPx = horizontalPx + DisplayUtils.dpToPx(itemView.getContext(), edgeMarginDp);
        } else {
            leftMarginPx = 0;
        }

        if (position == itemCount - 1) {
            rightMarginPx = horizontalPx + DisplayUtils.dpToPx(itemView.getContext(), edgeMarginDp);
        } else {
            rightMarginPx = 0;
        }

        applyMargins(itemView, leftMarginPx, 0, rightMarginPx, 0);
    }


    private void applyMargins(View view, int left, int top, int right, int bottom) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // setLayoutParams is called only when a margin changes, avoiding a layout request on every
        // rebind.
        if (params.leftMargin != left ||
                params.topMargin != top ||
                params.rightMargin != right ||
                params.bottomMargin != bottom) {

            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public void setHorizontalPaddingDp(int padding) {
        this.horizontalPaddingDp = padding;
    }


    public void setEdgeMarginDp(int margin) {
        this.edgeMarginDp = margin;
    }
}
