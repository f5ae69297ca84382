package com.gartavel.shop.view;

import android.content.Context;

/**
 * The spacing of the product grids: the same gap around each item as SpaceItemDecoration.
 */
public class GridItemDecoration extends SpaceItemDecoration {

    public GridItemDecoration(Context context, int spaceDp) {
        super(context, spaceDp);
    }
}
