/*
 * Click handler that closes the browsing history screen: any click on its view finishes the held
 * activity.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class HistoryBrowsingCloseListener implements View.OnClickListener {
    final HistoryBrowsingActivity activity;

    HistoryBrowsingCloseListener(HistoryBrowsingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
