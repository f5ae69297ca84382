/*
 * Pull-to-refresh calls fetchOrderPreview again. The spinner is stopped elsewhere, by the onFinish
 * of the order callbacks.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final PlaceOrderActivity activity;

    RefreshListener(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.fetchOrderPreview();
    }
}
