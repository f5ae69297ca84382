/*
 * Footer shown while the next page loads: a centred urv_footer_loading line on the footer colour,
 * built by UFooterHolder.footerText.
 */
package com.shop.view.urecyclerview;

import android.content.Context;
import android.view.View;

import com.gartavel.shop.R;

/**
 * Footer: 加载中（正在加载下一页）.
 */
public class FooterLoadingMoreView extends URecyclerFooter {

    public FooterLoadingMoreView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        return UFooterHolder.footerText(mContext, mFootColor, R.string.urv_footer_loading);
    }
}
