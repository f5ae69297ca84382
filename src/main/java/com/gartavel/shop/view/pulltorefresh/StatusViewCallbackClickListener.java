/*
 * Click listener that forwards each tap to the OnReloadListener given at construction.
 * setEmptyConfig installs it, and a null listener makes the tap do nothing.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.view.View;

class StatusViewCallbackClickListener implements View.OnClickListener {

    final PullToRefreshStatusView statusView;
    final OnReloadListener callback;

    StatusViewCallbackClickListener(PullToRefreshStatusView statusView,  OnReloadListener callback) {
        this.statusView = statusView;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (null !=callback)
            callback.onReload();
    }
}
