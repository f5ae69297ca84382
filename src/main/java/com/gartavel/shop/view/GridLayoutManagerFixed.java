package com.gartavel.shop.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager that survives a layout pass over an adapter changed under it ("Inconsistency
 * detected"): the pass is dropped and the next one lays the items out again.
 */
public class GridLayoutManagerFixed extends GridLayoutManager {

    public GridLayoutManagerFixed(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
