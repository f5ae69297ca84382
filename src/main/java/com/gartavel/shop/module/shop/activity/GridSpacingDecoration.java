/*
 * Sets per-item offsets for the activity's list: position 0 gets only bottom spacing, and later
 * items alternate which side gets half spacing.
 */
package com.gartavel.shop.module.shop.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartavel.shop.view.SpaceItemDecoration;

class GridSpacingDecoration extends SpaceItemDecoration {

    final int spacing;
    final FreeSpecialAreaActivity activity;

    GridSpacingDecoration(FreeSpecialAreaActivity activity, Context context, int baseSpacing, int spacing) {
        super(context, baseSpacing);
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.set(0, 0, 0, spacing);
        } else {
            // With spacing 20, even positions get left 10 and right 20 and odd positions get left
            // 20 and right 10; every item gets bottom 20 and top 0.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.set(spacing / 2, 0, spacing, spacing);
            } else {
                outRect.set(spacing, 0, spacing / 2, spacing);
            }
        }
    }
}
