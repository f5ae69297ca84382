/*
 * Base for objects that build a RecyclerView.ViewHolder from a context, as the adapter does for
 * header and footer rows.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public abstract class URecyclerHolder {
    protected Context mContext;

    public URecyclerHolder(Context context) {
        this.mContext = context;
    }

    protected abstract RecyclerView.ViewHolder createViewHolder();
}
