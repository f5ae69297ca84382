/*
 * End-of-list footer: one centred line with the urv_footer_end string over the footer colour,
 * built by UFooterHolder.footerText.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.view.View;

import com.gartavel.shop.R;

/**
 * Footer: 已经到底了（没有更多）.
 */
public class FooterEndView extends URecyclerFooter {

    public FooterEndView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return UFooterHolder.footerText(mContext, mFootColor, R.string.urv_footer_end);
    }
}
