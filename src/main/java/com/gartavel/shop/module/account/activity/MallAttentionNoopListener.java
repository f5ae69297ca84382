/*
 * Reload hook for the followed-shops screen whose onReload does nothing, so a reload request
 * leaves the page unchanged.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.shop.view.pulltorefresh.OnReloadListener;

class MallAttentionNoopListener implements OnReloadListener {
    final MallAttentionActivity activity;

    MallAttentionNoopListener(MallAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
    }
}
