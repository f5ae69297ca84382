/*
 * Handles the toolbar navigation icon in SearchActivity by navigating up through NavigationUtils
 * with a null second argument.
 */
package com.gartavel.shop.module.search.activity;

import android.view.View;

import com.gartavel.utils.NavigationUtils;

class NavigationClickListener implements View.OnClickListener {

    final SearchActivity activity;

    NavigationClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.navigateUp(activity, null);
    }
}
