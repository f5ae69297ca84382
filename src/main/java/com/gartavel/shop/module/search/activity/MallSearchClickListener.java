/*
 * Tapping the search bar on the mall results screen reopens SearchActivity in mall mode with the
 * current keyword, then closes the results screen.
 */
package com.gartavel.shop.module.search.activity;

import android.view.View;

class MallSearchClickListener implements View.OnClickListener {

    final SearchMallActivity activity;

    MallSearchClickListener(SearchMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.startWithTypeAndKeyword(activity.context, SearchActivity.TYPE_MALL, activity.keyword);
        activity.finish();
    }
}
