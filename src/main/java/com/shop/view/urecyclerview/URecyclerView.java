/*
 * A RecyclerView that asks a listener for more items when scrolling reaches the end.
 * setLayoutManager records the layout manager's kind and installs the only scroll listener. On
 * each scroll, that listener reads the child, item and first-visible counts, clears the
 * pending-load flag once the item count grows, and fires loadMore when the end is in view. It
 * fires only when the footer status is FOOTER_LOADING_FINISH and no load is pending. resetPosition
 * clears the pending state for a refreshed list.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class URecyclerView extends RecyclerView {
    OnLoadMoreListener mOnLoadMoreListener;
    boolean mIsLoadingMore = false;
    int mVisibleItemCount = 0;
    int mFirstVisibleItem;
    int mTotalItemCount = 0;
    private int[] mLastPositions;
    private LayoutManagerType mLayoutManagerType;
    /**
     * Holds the item count recorded when the last load began; a later total above it shows that
     * the load delivered items.
     */
    int mPreviousTotal = 0;
	/**
	 * Load-more can fire only while this holds FOOTER_LOADING_FINISH.
	 */
	URecyclerAdapterFooterStatus mFooterStatus = URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH;
    
	public URecyclerView(Context context) {
		super(context);
        init();
	}

	public URecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public URecyclerAdapterFooterStatus getFooterStatus() {
		return mFooterStatus;
	}

	public void setFooterStatus(URecyclerAdapterFooterStatus footerStatus) {
		this.mFooterStatus = footerStatus;
		// Only a URecyclerAdapter is told of the new status; with any other adapter only this
		// view's field changes.
		if(getAdapter() instanceof URecyclerAdapter){
			((URecyclerAdapter) getAdapter()).setRecyclerAdapterFooterStatus(footerStatus);
		}
	}

	private void init() {

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);

        LayoutManager layoutManager = getLayoutManager();

        // The type is detected again on every call, so a replaced layout manager is read as its own
        // kind. Grid is tested before Linear because GridLayoutManager extends LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            mLayoutManagerType = LayoutManagerType.GRID;
        } else if (layoutManager instanceof LinearLayoutManager) {
            mLayoutManagerType = LayoutManagerType.LINEAR;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            mLayoutManagerType = LayoutManagerType.STAGGERED_GRID;
        } else {
            // Thrown after super.setLayoutManager has already attached the unsupported manager, so
            // the view keeps it but gets no scroll listener.
            throw new RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
        // Each call removes every scroll listener on the view, including ones added elsewhere
        // through addOnScrollListener, and installs a fresh one.
        openLoadMore();
    }

    /**
     * 重置position
     */
    public void resetPosition() {
        // Needed when the list shrinks: after a refresh from 40 items to 20, a total of 20 never
        // exceeds a stored 40, so the pending flag would stay set and load-more would never fire
        // again.
        mPreviousTotal = 0;
        mIsLoadingMore = false;
    }

    /**
     * Fills the counters used by the scroll check; only the first visible position is read
     * differently per layout type, and the switch relies on setLayoutManager having set the type.
     */
    final void readPosition(){
        LayoutManager layoutManager = getLayoutManager();
        mVisibleItemCount = layoutManager.getChildCount();
        mTotalItemCount = layoutManager.getItemCount();
        switch (mLayoutManagerType) {
            case LINEAR:
            case GRID:
                mFirstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                // The array is sized by the span count and made again when the span count changes.
                if (mLastPositions == null || mLastPositions.length != staggeredGridLayoutManager.getSpanCount()) {
                    mLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }

                staggeredGridLayoutManager.findLastVisibleItemPositions(mLastPositions);


                staggeredGridLayoutManager.findFirstVisibleItemPositions(mLastPositions);
                // The first visible position is taken as the smallest first-visible position
                // across all spans, ignoring NO_POSITION entries.
                mFirstVisibleItem = findMin(mLastPositions);
                break;
            default:
                break;
        }
    }
    private void openLoadMore(){
        // 先清除可能存在的OnScrollListener.
        clearOnScrollListeners();

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                readPosition();

                // 正在加载更多
                if (mIsLoadingMore) {
                    // A grown total means the requested items arrived, so a new load may be
                    // triggered.
                    if (mTotalItemCount > mPreviousTotal) {
                        mIsLoadingMore = false;
                        mPreviousTotal = mTotalItemCount;
                    }
                }

                // The end test holds once the first visible index reaches total minus visible:
                // with 20 items and 5 on screen, first visible 15 means item 19 is shown.
                if (mFooterStatus == URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH &&
						!mIsLoadingMore &&
						(mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem)) {
                    // End has been reached

                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.loadMore();
                    }
                    // The flag and total are set even with no listener, so later scrolls do not
                    // fire again until the count grows or resetPosition runs.
                    mIsLoadingMore = true;
                    mPreviousTotal = mTotalItemCount;
                }
            }
        });
    }

    private int findMin(int[] lastPositions) {
        // With every entry NO_POSITION the result stays Integer.MAX_VALUE, which makes the scroll
        // listener's end test pass.
        int min = Integer.MAX_VALUE;

        for (int value : lastPositions) {
            if (value != RecyclerView.NO_POSITION && value < min) {
                min = value;
            }
        }

        return min;
    }

    public enum LayoutManagerType {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    public interface OnLoadMoreListener {
        /**
         * 加载更多
         */
        void loadMore();
    }
}
