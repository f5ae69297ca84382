package com.gartavel.shop.view.headerScrollView;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of header content above a list: scrolling up first moves the header out of sight, then
 * the list scrolls; scrolling down first brings the list to its top, then the header back. The
 * list (the provider's scroll target, inside this view) is given the height of this view.
 */
public class HeaderScrollView extends NestedScrollView {
    private HeaderScrollHelper.ScrollTargetProvider targetProvider;
    private HeaderScrollListener headerScrollListener;

    public HeaderScrollView(Context context) {
        super(context);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollTargetProvider(HeaderScrollHelper.ScrollTargetProvider provider) {
        this.targetProvider = provider;
    }

    public void setOnHeaderScrollListener(HeaderScrollListener listener) {
        this.headerScrollListener = listener;
    }

    /** The scroll range of the header; 0 before the first layout. */
    public int getMaxScrollY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View target = targetProvider == null ? null : targetProvider.getScrollTarget();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (target != null && height > 0 && isInside(target)) {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            if (params != null && params.height != height) {
                params.height = height;
                target.setLayoutParams(params);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isInside(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) return true;
        }
        return false;
    }

    /** Scrolling up: this view takes the distance until the header is out of sight. */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        int room = getMaxScrollY() - getScrollY();
        if (dy > 0 && room > 0) {
            int by = Math.min(dy, room);
            scrollBy(0, by);
            consumed[1] = by;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (velocityY > 0 && getScrollY() < getMaxScrollY()) {
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (headerScrollListener != null) headerScrollListener.onScroll(t, getMaxScrollY());
    }

    public interface HeaderScrollListener {
        /** currentY is the header's scroll position, 0 at the top; maxY is its range. */
        void onScroll(int currentY, int maxY);
    }
}
