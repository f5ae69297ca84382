/*
 * Click listener that opens SearchActivity in product search mode with a null keyword, using the
 * CategoryActivity's context to start it.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.View;

import com.gartavel.shop.module.search.activity.SearchActivity;

class CategoryActivitySearchListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryActivitySearchListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.startWithTypeAndKeyword(activity.context, SearchActivity.TYPE_PRODUCT, null);
    }
}
