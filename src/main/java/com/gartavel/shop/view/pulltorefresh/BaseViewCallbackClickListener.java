/*
 * Click listener that forwards each tap to the OnReloadListener given at construction. A null
 * listener makes the tap do nothing.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.view.View;

class BaseViewCallbackClickListener implements View.OnClickListener {

    final PullToRefreshBaseView baseView;
    final OnReloadListener callback;

    BaseViewCallbackClickListener(PullToRefreshBaseView baseView, OnReloadListener callback) {
        this.baseView = baseView;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The listener is fixed when this object is built, so later changes elsewhere do not reach
        // it.
        if (null != callback)
            callback.onReload();
    }
}
