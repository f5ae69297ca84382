package com.gartavel.shop.module.wallet.activity;

import android.support.annotation.NonNull;

import com.gartavel.http.api.ApiRequests;

class WalletHistoryRefreshListener implements com.scwang.smartrefresh.layout.c.e {
    final  WalletHistoryActivity historyActivity;

    WalletHistoryRefreshListener(WalletHistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    // pull to refresh: reload the first page
    @Override public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        historyActivity.page = 1;
        ApiRequests.getTransactions(historyActivity.context, historyActivity.tabLayout.getSelectedTabPosition() + "", historyActivity.buildParams(null),
            historyActivity.historyCallback);
    }

    // load more: request the next page
    @Override public void b(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        historyActivity.page++;
        ApiRequests.getTransactions(historyActivity.context, historyActivity.tabLayout.getSelectedTabPosition() + "", historyActivity.buildParams(null),
            historyActivity.historyCallback);
    }
}
