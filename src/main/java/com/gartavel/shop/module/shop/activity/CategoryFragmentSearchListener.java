/*
 * Click listener that opens SearchActivity in product search mode through startWithType, using the
 * fragment's context.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.View;

import com.gartavel.shop.module.search.activity.SearchActivity;

class CategoryFragmentSearchListener implements View.OnClickListener {
    final CategoryFragment fragment;

    CategoryFragmentSearchListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.startWithType(fragment.context, SearchActivity.TYPE_PRODUCT);
    }
}
