/*
 * Supplies the ViewHolder for a header slot: createViewHolder wraps an empty FrameLayout in a
 * HeaderViewHolder. The layout is built from the inherited mContext and fills the parent's width
 * while wrapping its height, so header content added to it later sets the row's height.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Header ViewHolder
 *
 */
public class UHeaderHolder extends URecyclerHolder {

    public UHeaderHolder(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder() {
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderViewHolder(layout);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
