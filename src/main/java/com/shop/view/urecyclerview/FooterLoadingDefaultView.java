/*
 * Footer with no text: passing 0 as the string resource leaves the line blank, so only its padding
 * and the footer colour show.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.view.View;

/**
 * Footer: 默认（第一次加载前，无文字）.
 */
public class FooterLoadingDefaultView extends URecyclerFooter {

    public FooterLoadingDefaultView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return UFooterHolder.footerText(mContext, mFootColor, 0);
    }
}
