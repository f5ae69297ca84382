package com.shop.view.urecyclerview;

import android.graphics.Rect;

/**
 * The gap one item keeps around itself, as URecyclerAdapter.dividerHandler hands it to
 * UGridDividerItemDecoration: the rect's sides are the gap sizes in px.
 */
public class UDividerItem {
    public Rect dividerRect = new Rect();
    public int dividerType;
    public int dividerColor;
}
