/*
 * Works out how many grid columns each adapter position spans. A position whose view type maps to
 * URecyclerAdapterStatus.NONE is passed to the wrapped span lookup. Every other view type takes
 * its span from the loading-item lookup instead.
 */
package com.shop.view.urecyclerview;

import android.support.v7.widget.GridLayoutManager;

public class URecyclerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final URecyclerLoadingItemSpanLookup mUltimateLoadingItemSpanLookUp;

    private final GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    private final URecyclerAdapter mRecyclerAdapter;

    public URecyclerSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup, URecyclerLoadingItemSpanLookup ultimateLoadingItemSpanLookUp, URecyclerAdapter recyclerAdapter) {
        mSpanSizeLookup = spanSizeLookup;
        mUltimateLoadingItemSpanLookUp = ultimateLoadingItemSpanLookUp;
        this.mRecyclerAdapter = recyclerAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = mRecyclerAdapter.getItemViewType(position);

        URecyclerAdapterStatus recyclerAdapterStatus = URecyclerAdapterStatus.valueOf(viewType);
        switch (recyclerAdapterStatus) {
            case NONE:
                // The header count is subtracted so that the wrapped lookup sees positions counted
                // from the first content item; with 2 headers, adapter position 5 is passed on as
                // 3.
                return mSpanSizeLookup.getSpanSize(position - mRecyclerAdapter.getHeaderViewCount());

            default:
                return mUltimateLoadingItemSpanLookUp.getSpanSize();
        }
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }
}
