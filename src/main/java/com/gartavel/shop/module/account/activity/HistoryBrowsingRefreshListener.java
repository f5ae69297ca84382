/*
 * Pull-to-refresh hook for the history screen: each pull calls the activity's refresh, the same
 * reset the result callbacks run on success.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.shop.view.pulltorefresh.OnPullRefreshListener;

class HistoryBrowsingRefreshListener implements OnPullRefreshListener {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingRefreshListener(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
