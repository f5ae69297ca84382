/*
 * Tapping the search bar on the product results screen reopens SearchActivity in product mode with
 * the current keyword, then closes the results screen.
 */
package com.gartavel.shop.module.search.activity;

import android.view.View;

class ProductSearchClickListener implements View.OnClickListener {

    final SearchProductActivity activity;

    ProductSearchClickListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.startWithTypeAndKeyword(activity.context, SearchActivity.TYPE_PRODUCT, activity.keyword);
        activity.finish();
    }
}
