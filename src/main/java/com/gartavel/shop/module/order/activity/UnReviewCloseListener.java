package com.gartavel.shop.module.order.activity;

import android.view.View;

/**
 * Toolbar navigation handler that only finishes the review list.
 */
class UnReviewCloseListener implements View.OnClickListener {final UnReviewActivity activity; UnReviewCloseListener(UnReviewActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
