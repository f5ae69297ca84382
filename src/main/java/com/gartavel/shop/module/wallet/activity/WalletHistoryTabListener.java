/*
 * Reloads the transaction history from page 1 whenever a tab is selected, mapping the tab position
 * to a type filter: position 0 sends an empty string, 1 sends "1" and 2 sends "2".
 */
package com.gartavel.shop.module.wallet.activity;

import android.support.design.widget.TabLayout;

import com.gartavel.http.api.ApiRequests;

class WalletHistoryTabListener implements TabLayout.OnTabSelectedListener {
    final  WalletHistoryActivity historyActivity;

    WalletHistoryTabListener(WalletHistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override public void onTabSelected( TabLayout.Tab tab) {
        // Positions other than 0 to 2 match no case, so no request is made.
        switch (tab.getPosition()){
            case 0:
                // Resetting the page before the request makes buildParams ask for the first page
                // and makes the callback replace rows instead of appending them.
                historyActivity.page = 1;
                ApiRequests.getTransactions(historyActivity.context, "", historyActivity.buildParams(null), historyActivity.historyCallback);
                break;
            case 1:
                historyActivity.page = 1;
                ApiRequests.getTransactions(historyActivity.context, "1", historyActivity.buildParams(null), historyActivity.historyCallback);
                break;
            case 2:
                historyActivity.page = 1;
                ApiRequests.getTransactions(historyActivity.context, "2", historyActivity.buildParams(null), historyActivity.historyCallback);
                break;
        }
    }

    @Override public void onTabUnselected( TabLayout.Tab tab) {

    }

    /**
     * Reselecting or leaving a tab does nothing, so tapping the current tab does not reload it.
     */
    @Override public void onTabReselected( TabLayout.Tab tab) {

    }
}
