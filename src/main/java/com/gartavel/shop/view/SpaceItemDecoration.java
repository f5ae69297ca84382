/*
 * Gives every RecyclerView item the same offset on all four sides. The offset is converted once
 * from dp to pixels, so neighbouring items end up two spaces apart.
 */
package com.gartavel.shop.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space (in dp) on every side of each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    protected final int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        // The cast truncates: 5 dp at density 1.5 gives 7 px, not 8.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
