/*
 * On pull-to-refresh, requests the red-bean conversion list again and hands the reply to the
 * activity's callback field. This listener does not end the refresh itself, so that callback has
 * to do it.
 */
package com.gartavel.shop.module.find.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.support.annotation.NonNull;

import com.gartavel.http.api.ApiRequests;

class RecordRefreshListener implements OnRefreshListener {

    RecordRefreshListener(RedBeanExchangeRecordActivity activity) {
        this.activity = activity;
    }

    final RedBeanExchangeRecordActivity activity;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ApiRequests.getConversionList(activity.context, activity.callback);
    }
}
