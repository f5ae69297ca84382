/*
 * Click listener that initViews installs on the default failure button. It calls the status view's
 * reloadListener, read at each tap, and ignores taps while that is null.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.view.View;

class StatusViewLoadingClickListener implements View.OnClickListener {

    final PullToRefreshStatusView statusView;

    StatusViewLoadingClickListener(PullToRefreshStatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        if (null != statusView.reloadListener)
            statusView.reloadListener.onReload();

    }
}
