/*
 * Closes the review list screen when its toolbar navigation icon is clicked, by calling finish on
 * the activity.
 */
package com.gartavel.shop.module.review.activity;

import android.view.View;

class NavigationBackListener implements View.OnClickListener {
    final ReviewListActivity activity;

    NavigationBackListener(ReviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
