/*
 * Empty-state settings for the followed-shops list: they name the layout to inflate and the ids of
 * the message text and refresh button inside it.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.shop.R;
import com.gartavel.shop.view.pulltorefresh.EmptyStatusConfig;

class MallAttentionEmptyPageConfig extends EmptyStatusConfig {
    final MallAttentionActivity activity;

    MallAttentionEmptyPageConfig(MallAttentionActivity activity) {
        this.activity = activity;
    }



    @Override
    public int getLayoutRes() {
        return R.layout.layout_default_page;
    }

    @Override
    public int getMessageId() {
        return R.id.tvMessage;
    }

    @Override
    public int getButtonId() {
        return R.id.btnRefresh;
    }
}
