/*
 * RecyclerView decoration that reserves a gap after each item and paints a divider drawable into
 * it, below items for VERTICAL_LIST and to the right of them for HORIZONTAL_LIST. The drawable
 * starts as the theme's listDivider and can be replaced. The gap size comes from dividerHeight or
 * dividerWidth, both zero until set, so by default no space is reserved and the drawable is drawn
 * with zero thickness. getItemOffsets and the draw methods read the same orientation and size,
 * which keeps the painted space and the reserved space equal.
 */
package com.gartavel.shop.module.shopcart.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int dividerHeight;

    private int dividerWidth;

    private int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        // Reads only android.R.attr.listDivider from the context's theme, and the array is
        // recycled as soon as the drawable is taken.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
        setOrientation(orientation);
    }

    public void setDivider(Drawable drawable) {
        divider = drawable;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setOrientation(int orientation) {
        // Only the two constants are accepted and anything else throws, so onDraw's else branch
        // can rely on HORIZONTAL_LIST.
        if (orientation != VERTICAL_LIST && orientation != HORIZONTAL_LIST) {
            throw new IllegalArgumentException("invalid mOrientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * Spans the parent's width inside its horizontal padding and starts each divider just under
     * the child's bottom margin. For example, child bottom 200, bottomMargin 8 and dividerHeight 2
     * give bounds from y 208 to 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only the children currently attached to the parent are visited, so dividers are drawn
        // just for laid-out items.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Mirror of drawVertical: each divider fills the full height inside the vertical padding,
     * starts right after the child's right margin and is dividerWidth wide.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The offset goes on the bottom or right side only, matching where the draw methods paint.
        if (orientation == VERTICAL_LIST) { // 纵向
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerWidth, 0);
        }
    }
}
