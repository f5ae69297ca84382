package com.gartavel.shop.module.order.activity;

import android.view.View;

/**
 * Does the same as the close listener: it only finishes the review list.
 */
class UnReviewBackListener implements View.OnClickListener {final UnReviewActivity activity; UnReviewBackListener(UnReviewActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
