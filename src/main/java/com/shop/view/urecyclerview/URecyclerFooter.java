/*
 * Base for footer content: holds a context and a colour resource set before createView, which the
 * adapter calls on each footer bind.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.view.View;

public abstract class URecyclerFooter {
    protected Context mContext;
    protected int mFootColor = 0;

    public URecyclerFooter(Context context) {
        this.mContext = context;
    }

    protected abstract View createView();

    public void setFootColor(int footColor) {
        mFootColor = footColor;
    }

}
