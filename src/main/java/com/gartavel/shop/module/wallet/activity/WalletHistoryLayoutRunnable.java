/*
 * Runnable that, when run, sets both margins of every tab in the wallet history activity's tab
 * layout to 43 through TabLayoutUtils.
 */
package com.gartavel.shop.module.wallet.activity;

import com.gartavel.utils.TabLayoutUtils;

class WalletHistoryLayoutRunnable implements Runnable {
    final  WalletHistoryActivity historyActivity;

    WalletHistoryLayoutRunnable(WalletHistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override public void run() {
        TabLayoutUtils.setTabMargins(historyActivity.tabLayout, 43, 43);
    }
}
