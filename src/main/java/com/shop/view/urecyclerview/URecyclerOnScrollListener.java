/*
 * Watches RecyclerView scrolling and calls a load-more callback when the end of the list comes
 * into view. On each scroll it fixes the layout kind once, reads the visible and total counts and
 * the first visible position, and fires when the items beyond the visible window are no more than
 * that first position. mIsLoadingMore blocks repeat calls until the total item count grows past
 * the total recorded when loading began. Nothing fires until setEnableLoadingMore(true) is called.
 */
package com.shop.view.urecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class URecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static final String TAG = URecyclerOnScrollListener.class.getSimpleName();

    public enum LayoutManagerType { LINEAR, GRID, STAGGERED_GRID }

    /**
     * 布局类型
     */
    private LayoutManagerType mLayoutManagerType;
    /**
     * staggered header view截止位置
     */
    private int[] mLastPositions;
    /**
     * 滚动的监听
     */
    protected RecyclerView.OnScrollListener mScrollListener;
    /**
     * 是否正在上拉加载
     */
    private boolean mIsLoadingMore = false;
    /**
     * 显示的Item个数
     */
    private int mVisibleItemCount = 0;
    /**
     * 总个数
     */
    private int mTotalItemCount = 0;
    /**
     * 第一个显示的item的position
     */
    private int mFirstVisibleItem;
    /**
     * 加载更多时候总个数的备份
     */
    private int mPreviousTotal = 0;
    /**
     * 是否开启监听上拉加载
     */
    private boolean mEnableLoadingMore = false;
    /**
     * 加载更多的回调
     */
    private OnLoadMoreListener mOnLoadMoreListener;

    public boolean isEnableLoadingMore() {
        return mEnableLoadingMore;
    }

    /**
     * Off by default, so onScrolled never calls loadMore until this is set to true.
     */
    public void setEnableLoadingMore(boolean mEnableLoadingMore) {
        this.mEnableLoadingMore = mEnableLoadingMore;
    }

    /**
     * Set the listener when the RecyclerView loads more.
     *
     * @param listener A OnLoadMoreListener.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout kind is fixed on the first scroll and kept if the layout manager is swapped
        // later; GridLayoutManager is tested before LinearLayoutManager because it extends it.
        if (mLayoutManagerType == null) {
            if (layoutManager instanceof GridLayoutManager) {
                mLayoutManagerType = LayoutManagerType.GRID;
            } else if (layoutManager instanceof LinearLayoutManager) {
                mLayoutManagerType = LayoutManagerType.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                mLayoutManagerType = LayoutManagerType.STAGGERED_GRID;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        // The number of views laid out right now serves as the visible count.
        mVisibleItemCount = layoutManager.getChildCount();
        mTotalItemCount = layoutManager.getItemCount();

        switch (mLayoutManagerType) {
            case LINEAR:
            case GRID:
                // Grid shares the linear lookup because GridLayoutManager extends
                // LinearLayoutManager.
                mFirstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (mLastPositions == null || mLastPositions.length != staggeredGridLayoutManager.getSpanCount()) {
                    // Sized from the current span count, and resized whenever it changes.
                    mLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(mLastPositions);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(mLastPositions);
                // The array now holds each span's first visible position, and the smallest one is
                // taken while NO_POSITION entries are skipped, e.g. {4, 2, -1} gives 2.
                mFirstVisibleItem = findMin(mLastPositions);
                break;
        }

        // A load counts as finished once the total grows, e.g. from 20 to 30, and the new total
        // becomes the baseline; if a load adds nothing, the flag stays set and no further call is
        // made.
        if (mIsLoadingMore && (mTotalItemCount > mPreviousTotal)) {
            mIsLoadingMore = false;
            mPreviousTotal = mTotalItemCount;
        }
        /**
         * 剩下的item - item不超过当前显示的item,即可开始加载上拉
         */
        if (mEnableLoadingMore && (!mIsLoadingMore) && ((mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem))) {
            // Fires when the remaining rows fit in what is shown, e.g. total 20, visible 6 and
            // first 14 give 20 - 6 = 14 <= 14. The flag and baseline are set even without a
            // listener, so a listener added later waits until the total grows.
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.loadMore();
            }
            mIsLoadingMore = true;
            mPreviousTotal = mTotalItemCount;
        }
    }

    private int findMin(int[] lastPositions) {
        // Returned unchanged when every entry is NO_POSITION.
        int min = Integer.MAX_VALUE;
        for (int value : lastPositions) {
            if (value != RecyclerView.NO_POSITION && value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * 加载更多的回调
     */
    public static interface OnLoadMoreListener {
        /**
         * Called from onScrolled when the end is reached, and not called again until the item
         * count grows.
         */
        void loadMore();
    }
}
