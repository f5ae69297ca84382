/*
 * Closes the mall results screen when its toolbar navigation icon is clicked.
 */
package com.gartavel.shop.module.search.activity;

import android.view.View;

class MallBackClickListener implements View.OnClickListener {

    final SearchMallActivity activity;

    MallBackClickListener(SearchMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
