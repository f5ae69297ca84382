/*
 * Closes the product results screen when its toolbar navigation icon is clicked.
 */
package com.gartavel.shop.module.search.activity;

import android.view.View;

class ProductBackClickListener implements View.OnClickListener {

    final SearchProductActivity activity;

    ProductBackClickListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
