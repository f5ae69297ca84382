/*
 * Blank footer: the 0 string resource leaves the line without text, so only its padding and the
 * footer colour show.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.view.View;

/**
 * Footer: 空（列表为空，无文字）.
 */
public class FooterendEmptyView extends URecyclerFooter {

    public FooterendEmptyView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return UFooterHolder.footerText(mContext, mFootColor, 0);
    }
}
