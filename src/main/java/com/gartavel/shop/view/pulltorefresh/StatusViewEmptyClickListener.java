/*
 * Click listener on the default empty button. It calls the status view's reloadListener, read at
 * each tap, and ignores taps while that is null.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.view.View;

class StatusViewEmptyClickListener implements View.OnClickListener {

    final PullToRefreshStatusView statusView;

    StatusViewEmptyClickListener(PullToRefreshStatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        if (null != statusView.reloadListener)
            statusView.reloadListener.onReload();
    }
}
