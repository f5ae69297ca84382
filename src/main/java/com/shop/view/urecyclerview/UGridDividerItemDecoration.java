/*
 * Gives RecyclerView items gaps on their sides and paints those gaps as coloured strips.
 * getItemOffsets and onDraw work out the same Rect for each item. With a URecyclerAdapter,
 * calculate asks the adapter's dividerHandler for each content item's gap sizes, type and colour,
 * and gives every other view type no gap. With any other adapter, calculateDividerRect works from
 * mItemRect and mDividerType. calculateDividerRect picks the sides from the item's position, span
 * index and mOrientation, and drawGrid then fills that Rect around each child's margin bounds.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.gartavel.shop.R;

import java.util.Locale;

/**
 * RecyclerView 等分网格分割线
 *
 */
public class UGridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Layout direction read from the default locale once in init; apply swaps the left and right
     * gaps when it is RTL. It does not follow later locale changes or the RecyclerView's own
     * direction.
     */
    protected int mLayoutDirection;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Default gap colour: ARGB 0 is fully transparent, so constructors that take no colour reserve
     * gaps that paint nothing visible.
     */
    public static final int DEFAULT_TRAN_COLOR = 0;
    public static final int DEFAULT_ITEM_COLOR = 0xFFE4E4E4;

    private Paint mPaint;
    /**
     * Gap size in pixels: the default passed to the adapter's dividerHandler, and the size of all
     * four sides of mItemRect.
     */
    private int mItemSize = 1;
    private int mItemColor;
    /**
     * 1 (VERTICAL) gives full gaps on chosen sides and 2 splits each gap in halves between
     * neighbours; calculateDividerRect handles no other value.
     */
    private int mDividerType = VERTICAL;
    /**
     * Axis that calculateDividerRect treats as the list direction; it is not read from the layout
     * manager, so setOrientation has to be called to match it.
     */
    protected int mOrientation = VERTICAL;
    private Context mContext;
    /**
     * Default per-side gap sizes used when the adapter is not a URecyclerAdapter; built once in
     * init from mItemSize.
     */
    private Rect mItemRect;
    /**
     * Pixels by which each drawn strip reaches into the item; loaded only below Lollipop, so it
     * stays 0 on newer devices.
     */
    private int mCardViewInsets;

    public UGridDividerItemDecoration(Context mContext) {
        init(mContext, 1, DEFAULT_TRAN_COLOR);
    }

    public UGridDividerItemDecoration(Context mContext, int mItemSize) {
        init(mContext, mItemSize, DEFAULT_TRAN_COLOR);
    }

    public UGridDividerItemDecoration(Context mContext, int mItemSize, int mItemColor) {
        init(mContext, mItemSize, mItemColor);
    }

    public UGridDividerItemDecoration(Context mContext, int mItemSize, int mItemColor,
                                      int mDividerType) {
        init(mContext, mItemSize, mItemColor, mDividerType);
    }

    /**
     * The three-argument path sets the divider type to 1, which equals VERTICAL.
     */
    private void init(Context mContext, int mItemSize, int mItemColor) {
        init(mContext, mItemSize, mItemColor, 1);
    }

    private void init(Context mContext, int mItemSize, int mItemColor, int mDividerType) {
        this.mContext = mContext;
        this.mItemSize = mItemSize;
        this.mItemColor = mItemColor;
        this.mDividerType = mDividerType;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mItemColor);
        mPaint.setStyle(Paint.Style.FILL);
        // Example: mItemSize 4 gives (4,4,4,4), which calculateDividerRect then trims side by
        // side.
        mItemRect = new Rect(mItemSize, mItemSize, mItemSize, mItemSize);
        mLayoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());

        // The inset is read from cardview_insets only here; drawGrid extends every strip inward by
        // this amount.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mCardViewInsets = mContext.getResources().getDimensionPixelSize(R.dimen.cardview_insets);
        }
    }

    /**
     * Accepts HORIZONTAL or VERTICAL; calculateDividerRect treats any value other than VERTICAL as
     * horizontal.
     */
    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView calls onDraw before it draws the children, so strips that reach into an
        // item by the inset are painted beneath the item's own content.
        drawGrid(c, parent);
    }

    /**
     * Recomputes each attached child's gap Rect the way getItemOffsets did and paints four strips
     * around the child. temp is reused for every child: calculate empties it first, and
     * calculateDividerRect overwrites all four sides for divider types 1 and 2.
     */
    private void drawGrid(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        Rect temp = new Rect(0, 0, 0, 0);
        // Adapter path: colour and type can differ per item and come from the UDividerItem that
        // calculate returns.
        if (parent.getAdapter() instanceof URecyclerAdapter) {
            URecyclerAdapter adapter = (URecyclerAdapter) parent.getAdapter();
            int headerCount = adapter.getHeaderViewCount();
            int footerCount = adapter.getFooterViewCount();
            UDividerItem dividerItem;
            for (int i = 0; i < childCount; i++) {
                View v = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
                // Null means the child is not a content item; temp is then empty, so its strips
                // shrink to the inset band inside the child's bounds.
                dividerItem = calculate(parent, v, headerCount, footerCount, temp);
                // Bounds include the child's margins, so each strip starts outside them and the
                // gap from temp is added outward from these edges.
                int top = v.getTop() - params.topMargin;
                int bottom = v.getBottom() + params.bottomMargin;
                int left = v.getLeft() - params.leftMargin;
                int right = v.getRight() + params.rightMargin;
                // The colour is reset for each child because the previous child may have set its
                // own.
                mPaint.setColor(mItemColor);
                if (dividerItem != null) mPaint.setColor(dividerItem.dividerColor);
                // A local copy lets a per-item VERTICAL type drop the inset for this child only.
                // Example with inset 3, left 100 and temp.left 4: the left strip covers x 96 to
                // 103 over the child's height. The top and bottom strips run from left - temp.left
                // to right + temp.right, which fills the corners.
                int cardViewInsets = mCardViewInsets;
                if (dividerItem != null) {
                    if (dividerItem.dividerType == UGridDividerItemDecoration.VERTICAL) {
                        // For VERTICAL dividers the strips of this item get no inset.
                        cardViewInsets = 0;
                    }
                }
                // CardView recyclerView 兼容
                //左
                canvas.drawRect(left - temp.left,
                        top,
                        left + cardViewInsets,
                        bottom,
                        mPaint);
                //上
                canvas.drawRect(left - temp.left,
                        top - temp.top,
                        right + temp.right,
                        top + cardViewInsets,
                        mPaint);
                //右
                canvas.drawRect(right - cardViewInsets,
                        top,
                        right + temp.right,
                        bottom,
                        mPaint);
                //下
                canvas.drawRect(left - temp.left,
                        bottom - cardViewInsets,
                        right + temp.right,
                        bottom + temp.bottom,
                        mPaint);
            }

        } else {
            // Non-adapter path: every child uses mItemRect and mDividerType, with header and
            // footer counts of 0, so adapter position 0 is the first item.
            for (int i = 0; i < childCount; i++) {
                View v = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();

                int itemPosition = parent.getChildAdapterPosition(v);
                // -1 marks a layout manager without spans, such as a linear one, which
                // calculateDividerRect treats as a single list.
                int spanIndex = -1;
                int spanSize = 0;
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    spanIndex = ((GridLayoutManager.LayoutParams) v.getLayoutParams()).getSpanIndex();
                    // spanSize holds the span count, not the item's own span size;
                    // calculateDividerRect compares spanIndex with spanSize - 1 to find the last
                    // column.
                    spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    spanIndex = ((StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams()).getSpanIndex();
                    spanSize = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                }

                calculateDividerRect(parent, itemPosition, 0, 0, spanIndex, spanSize, mDividerType, mItemRect, temp);
                int top = v.getTop() - params.topMargin;
                int bottom = v.getBottom() + params.bottomMargin;
                int left = v.getLeft() - params.leftMargin;
                int right = v.getRight() + params.rightMargin;
                if (mDividerType == UGridDividerItemDecoration.VERTICAL) {
                    // This clears the field itself, so every later child and every later draw also
                    // use no inset.
                    mCardViewInsets = 0;
                }
                // CardView recyclerView 兼容
                //左
                canvas.drawRect(left - temp.left,
                        top,
                        left + mCardViewInsets,
                        bottom,
                        mPaint);
                //上
                canvas.drawRect(left - temp.left,
                        top - temp.top,
                        right + temp.right,
                        top + mCardViewInsets,
                        mPaint);
                //右
                canvas.drawRect(right - mCardViewInsets,
                        top,
                        right + temp.right,
                        bottom,
                        mPaint);
                //下
                canvas.drawRect(left - temp.left,
                        bottom - mCardViewInsets,
                        right + temp.right,
                        bottom + temp.bottom,
                        mPaint);
            }
        }
    }

    /**
     * Sets the gaps RecyclerView reserves around each item, which drawGrid later paints. Only the
     * Rect that calculate fills is needed here, not the UDividerItem it returns.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int headerCount = 0;
        int footerCount = 0;
        if (parent.getAdapter() instanceof URecyclerAdapter) {
            URecyclerAdapter adapter = (URecyclerAdapter) parent.getAdapter();
            headerCount = adapter.getHeaderViewCount();
            footerCount = adapter.getFooterViewCount();
        }
        if (parent.getAdapter() instanceof URecyclerAdapter) {
            calculate(parent, view, headerCount, footerCount, outRect);
        } else {
            int itemPosition = parent.getChildAdapterPosition(view);
            int spanIndex = -1;
            int spanSize = 0;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                spanSize = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            }

            calculateDividerRect(parent, itemPosition, 0, 0, spanIndex, spanSize, mDividerType, mItemRect, outRect);
        }
    }

    /**
     * Fills outRect for one child and returns the adapter's UDividerItem, or null with zero gaps
     * when the child is not a content item. The adapter receives the position with headers
     * subtracted, so its first content item is 0. calculateDividerRect receives the raw position
     * plus headerCount and footerCount.
     */
    private UDividerItem calculate(RecyclerView parent, View view, int headerCount, int footerCount, Rect outRect) {

        int itemPosition = parent.getChildAdapterPosition(view);
        final int itemViewType = parent.getAdapter().getItemViewType(itemPosition);
        int spanIndex = -1;
        int spanSize = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            spanSize = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Cleared first, so every path that breaks instead of returning leaves zero gaps rather
        // than the caller's old values.
        outRect.setEmpty();

        UDividerItem dividerItem;
        // Only items whose view type maps to NONE get a divider; every other status falls through
        // to default with zero gaps.
        URecyclerAdapterStatus status = URecyclerAdapterStatus.valueOf(itemViewType);
        switch (status) {
            case NONE:
                // Positions below headerCount get no gap; footers are not tested here and are left
                // to the view-type status.
                if (itemPosition >= headerCount && itemPosition <= (parent.getAdapter().getItemCount() - 1)) {
                    if (parent.getAdapter() instanceof URecyclerAdapter) {
                        URecyclerAdapter adapter = (URecyclerAdapter) parent.getAdapter();
                        // The adapter receives the decoration's defaults and may return its own
                        // rect, type and colour for this item; dividerRect is read directly, so
                        // the returned item and its rect must not be null.
                        dividerItem = adapter.dividerHandler(itemPosition - headerCount, mDividerType, mItemSize, mItemColor);
                        Rect temp = dividerItem.dividerRect;
                        calculateDividerRect(parent, itemPosition, headerCount, footerCount, spanIndex, spanSize, dividerItem.dividerType, temp, outRect);
                        if (parent.getLayoutManager() instanceof GridLayoutManager) {
                            // Only grid layouts are mirrored. Example: span 0 of a 3-column grid
                            // with (0,0,4,4) becomes (4,0,0,4) in RTL, which keeps the gap on the
                            // side facing the next column.
                            apply(mLayoutDirection, outRect);
                        }
                        return dividerItem;
                    }
                } else {
                    outRect.bottom = 0;
                }
                break;
            default:
                outRect.set(0, 0, 0, 0);
        }
        return null;
    }

    /**
     * Adjusts the Rect to account for the layout direction.
     *
     * @param mLayoutDirection layout direction; right-to-left swaps left and right
     * @param rect             Rectangle bounding the space in which the item lies.
     */
    public static void apply(int mLayoutDirection, Rect rect) {
        // Only left and right are swapped; top and bottom stay as they are.
        if (mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
            int left = rect.left;
            rect.left = rect.right;
            rect.right = left;
        }
    }

    /**
     * Writes into itemRect the gap for one item, taking each side's size from dividerRect.
     * spanIndex -1 means a single list along mOrientation; any other value means a grid of
     * spanSize columns, or rows when the grid is horizontal. A dividerType other than 1 or 2
     * leaves itemRect unchanged.
     */
    private void calculateDividerRect(RecyclerView parent, int itemPosition, int headerCount, int footerCount, int spanIndex, int spanSize
            , int dividerType, Rect dividerRect, Rect itemRect) {
        if (dividerType == UGridDividerItemDecoration.VERTICAL) {
            if (spanIndex == -1) {
                if (mOrientation == UGridDividerItemDecoration.VERTICAL) {
                    // The first content item gets no top gap, so the list starts flush. Every item
                    // keeps its bottom gap, so with (4,4,4,4) two neighbours end up 8 apart: 4
                    // below the upper item and 4 above the lower one.
                    if ((itemPosition - headerCount) == 0) {
                        itemRect.top = 0;
                    } else {
                        itemRect.top = dividerRect.top;
                    }
                    itemRect.left = dividerRect.left;
                    itemRect.right = dividerRect.right;
                    itemRect.bottom = dividerRect.bottom;
                } else {
                    if ((itemPosition - headerCount) == 0) {
                        itemRect.left = 0;
                    } else {
                        itemRect.left = dividerRect.left;
                    }
                    // A horizontal list reserves no top or bottom gap; neighbours are separated by
                    // right plus left, for example 4 + 4 = 8.
                    itemRect.top = 0;
                    itemRect.bottom = 0;
                    itemRect.right = dividerRect.right;
                }
            } else {
                // Grid: no item gets a left or top gap; every column but the last gets a right
                // gap, and items get a bottom gap. Example with 3 spans and size 4: spans 0 and 1
                // get (0,0,4,4) and span 2 gets (0,0,0,4).
                if (spanIndex == 0) {
                    itemRect.left = 0;
                    itemRect.right = dividerRect.right;
                    itemRect.top = 0;
                    itemRect.bottom = dividerRect.bottom;
                    // Handles a one-column grid, where span 0 is also the last column.
                    if (spanIndex == spanSize - 1) {
                        itemRect.right = 0;
                    }
                    // The very last adapter item drops its bottom gap and keeps its right gap
                    // unless it is also in the last column.
                    if ((parent.getAdapter().getItemCount() - 1 - itemPosition) == 0) {
                        // Reached only from span 0, so a last item that lands in any other column
                        // keeps its bottom gap.
                        itemRect.right = spanIndex == spanSize - 1 ? 0 : dividerRect.right;
                        itemRect.bottom = 0;
                    }
                } else if (spanIndex < spanSize - 1) {
                    itemRect.left = 0;
                    itemRect.right = dividerRect.right;
                    itemRect.top = 0;
                    itemRect.bottom = dividerRect.bottom;
                } else {
                    itemRect.left = 0;
                    itemRect.right = 0;
                    itemRect.top = 0;
                    itemRect.bottom = dividerRect.bottom;
                }
            }
        } else if (dividerType == 2) {
            // divider split in halves between neighbouring items
            if (spanIndex == -1) {
                if (mOrientation == UGridDividerItemDecoration.VERTICAL) {
                    // Each neighbour keeps half of the shared gap while the list ends keep the
                    // full size. Example with size 4, as (left,top,right,bottom): first (4,4,4,2),
                    // middle (4,2,4,2), last (4,2,4,4). Integer halving of an odd size such as 5
                    // gives 2 per side, so inner gaps shrink to 4.
                    if (itemPosition - headerCount == 0) {
                        itemRect.left = dividerRect.left;
                        itemRect.right = dividerRect.right;
                        itemRect.top = dividerRect.top;
                        itemRect.bottom = dividerRect.bottom / 2;
                    } else if (itemPosition >= parent.getAdapter().getItemCount() - 1 - footerCount) {
                        itemRect.left = dividerRect.left;
                        itemRect.right = dividerRect.right;
                        // The last item takes half of its top gap and keeps the full bottom gap.
                        itemRect.top = dividerRect.top / 2;
                        itemRect.bottom = dividerRect.bottom;
                    } else {
                        itemRect.left = dividerRect.left;
                        itemRect.right = dividerRect.right;
                        itemRect.top = dividerRect.top / 2;
                        itemRect.bottom = dividerRect.bottom / 2;
                    }
                } else {
                    // The same halving runs along the x axis here; top and bottom keep their full
                    // size.
                    if (itemPosition - headerCount == 0) {
                        itemRect.left = dividerRect.left;
                        itemRect.right = dividerRect.right / 2;
                        itemRect.top = dividerRect.top;
                        itemRect.bottom = dividerRect.bottom;
                    } else if (itemPosition >= parent.getAdapter().getItemCount() - 1 - footerCount) {
                        itemRect.left = dividerRect.left / 2;
                        itemRect.right = dividerRect.right;
                        itemRect.top = dividerRect.top;
                        itemRect.bottom = dividerRect.bottom;
                    } else {
                        itemRect.left = dividerRect.left / 2;
                        itemRect.right = dividerRect.right / 2;
                        itemRect.top = dividerRect.top;
                        itemRect.bottom = dividerRect.bottom;
                    }
                }
            } else {
                // Outer columns keep a full outer gap and half toward their neighbour, and inner
                // columns get half on both sides. With 3 spans and size 4, left/right come out as
                // 4/2, 2/2 and 2/4.
                if (mOrientation == UGridDividerItemDecoration.VERTICAL) {
                    if (spanIndex == 0) {
                        itemRect.left = dividerRect.left;
                        itemRect.right = dividerRect.right / 2;
                    } else if (spanIndex < spanSize - 1) {
                        itemRect.left = dividerRect.left / 2;
                        itemRect.right = dividerRect.right / 2;
                    } else {
                        itemRect.left = dividerRect.left / 2;
                        itemRect.right = dividerRect.right;
                    }

                    // The first row (content index below spanSize) gets the full top gap. Every
                    // other row, the last included, gets half top and half bottom, because both
                    // later branches set the same values.
                    if (itemPosition - headerCount < spanSize) {
                        itemRect.top = dividerRect.top;
                        itemRect.bottom = dividerRect.bottom / 2;
                    } else if (itemPosition >= parent.getAdapter().getItemCount() - 1 - footerCount) {
                        itemRect.top = dividerRect.top / 2;
                        itemRect.bottom = dividerRect.bottom / 2;
                    } else {
                        itemRect.top = dividerRect.top / 2;
                        itemRect.bottom = dividerRect.bottom / 2;
                    }
                } else {
                    // In a horizontal grid spans run top to bottom, so the span index decides top
                    // and bottom, and left and right are always halved.
                    if (spanIndex == 0) {
                        itemRect.top = dividerRect.top;
                        itemRect.bottom = dividerRect.bottom / 2;
                    } else if (spanIndex < spanSize - 1) {
                        itemRect.top = dividerRect.top / 2;
                        itemRect.bottom = dividerRect.bottom / 2;
                    } else {
                        itemRect.top = dividerRect.top / 2;
                        itemRect.bottom = dividerRect.bottom;
                    }

                    itemRect.left = dividerRect.left / 2;
                    itemRect.right = dividerRect.right / 2;
                }
            }

        }
    }
}
