/*
 * Flow layout. onMeasure measures each child against the inner width, then place walks the
 * children to find the total height. onLayout calls place again to position the children. Because
 * both passes go through the same walk, measured and laid-out positions agree. The spacing setters
 * request a new layout so a change takes effect.
 */
package com.gartavel.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 */
public class AutoWrapViewGroup extends ViewGroup {
    private float horizontalSpacing;
    private float verticalSpacing;

    public AutoWrapViewGroup(Context context) {
        super(context);
    }

    public AutoWrapViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width has no limit, so Integer.MAX_VALUE is used as an endless line and
        // every child goes on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width;
        // Children get AT_MOST the width minus padding and an unspecified height, so each one
        // picks its own height.
        measureChildren(MeasureSpec.makeMeasureSpec(maxWidth - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = place(maxWidth, false);
        // Without a width limit the view asks for 0 width through resolveSize.
        setMeasuredDimension(resolveSize(maxWidth == Integer.MAX_VALUE ? 0 : width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Walks the children line by line; lays them out when layout is set; returns the height used. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        int right = width == Integer.MAX_VALUE ? Integer.MAX_VALUE : width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take neither space nor spacing.
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A child moves to a new line only when it would cross the right edge and is not
            // already first on its line, so a child wider than the row still gets a row of its
            // own. Example with right 300, no padding, children 120 wide and spacing 10: x goes 0,
            // then 130, then 260 + 120 > 300, so the third child wraps.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                // Spacing is cast to int, which truncates, so 2.7 px gives a gap of 2.
                y += lineHeight + (int) verticalSpacing;
                lineHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            // Spacing is added after every child, including the last on a line; the wrap test
            // checks only the child's own width.
            x += w + (int) horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line's height is added here because the loop adds a line's height only when it
        // wraps.
        return y + lineHeight + getPaddingBottom();
    }
}
