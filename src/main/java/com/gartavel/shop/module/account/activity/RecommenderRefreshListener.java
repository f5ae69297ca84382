package com.gartavel.shop.module.account.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RecommenderRefreshListener implements OnRefreshListener {
    final RecommenderActivity activity;

    RecommenderRefreshListener(RecommenderActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call to onRefresh makes the recommender activity load a new random set of recommenders.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadRandomRecommenders();
    }
}
