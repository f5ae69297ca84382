/*
 * Pull-to-refresh and load-more handler for the transaction history list. Both paths change the
 * activity's shared page counter before requesting, so buildParams and the history callback (which
 * branches on page == 1) both see the new page. The selected tab position is sent as the type
 * string, e.g. position 2 sends "2".
 */
package com.gartavel.shop.module.wallet.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.support.annotation.NonNull;

import com.gartavel.http.api.ApiRequests;

class WalletHistoryRefreshListener implements OnRefreshLoadMoreListener {
    final  WalletHistoryActivity historyActivity;

    WalletHistoryRefreshListener(WalletHistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    // pull to refresh: reload the first page
    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        historyActivity.page = 1;
        ApiRequests.getTransactions(historyActivity.context, historyActivity.tabLayout.getSelectedTabPosition() + "", historyActivity.buildParams(null),
            historyActivity.historyCallback);
    }

    // load more: request the next page
    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the history callback decrements it again on failure so
        // the next load-more asks for the same page.
        historyActivity.page++;
        ApiRequests.getTransactions(historyActivity.context, historyActivity.tabLayout.getSelectedTabPosition() + "", historyActivity.buildParams(null),
            historyActivity.historyCallback);
    }
}
