package com.gartavel.shop.module.find.activity;

import android.support.annotation.NonNull;

import com.gartavel.http.api.ApiRequests;

class RecordRefreshListener implements com.scwang.smartrefresh.layout.c.d {

    RecordRefreshListener(RedBeanExchangeRecordActivity activity) {
        this.activity = activity;
    }

    final RedBeanExchangeRecordActivity activity;

    /**
     * Each refresh reloads the whole conversion list into activity.callback; no page state is
     * kept.
     */
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        ApiRequests.getConversionList(activity.context, activity.callback);
    }
}
