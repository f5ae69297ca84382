package com.gartavel.shop.module.account.activity;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

class RecommenderRefreshListener implements d {
    final RecommenderActivity activity;

    RecommenderRefreshListener(RecommenderActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call to a makes the recommender activity release its orientation lock.
     */
    @Override
    public void a(j refreshLayout) {
        activity.releaseOrientationLock();
    }
}
