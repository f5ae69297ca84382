/*
 * Click listener that calls the base view's dataCallback, read at each tap, so a callback set
 * later still takes effect. Taps are ignored while it is null.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.view.View;

class BaseViewEmptyClickListener implements View.OnClickListener {

    final PullToRefreshBaseView baseView;

    BaseViewEmptyClickListener(PullToRefreshBaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onClick(View v) {
        if (null != baseView.dataCallback)
            baseView.dataCallback.onReload();
    }
}
