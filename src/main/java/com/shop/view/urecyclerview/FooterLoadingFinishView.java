/*
 * Footer shown once a page has loaded: one centred line with the urv_footer_finish string on the
 * footer colour, built by UFooterHolder.footerText.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.view.View;

import com.gartavel.shop.R;

/**
 * Footer: 上拉加载更多（一页加载完成）.
 */
public class FooterLoadingFinishView extends URecyclerFooter {

    public FooterLoadingFinishView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return UFooterHolder.footerText(mContext, mFootColor, R.string.urv_footer_finish);
    }
}
