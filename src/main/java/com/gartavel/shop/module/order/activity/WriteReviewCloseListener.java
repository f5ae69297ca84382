/*
 * Toolbar navigation handler that closes the review-writing screen by finishing the activity
 * passed to its constructor.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class WriteReviewCloseListener implements View.OnClickListener {final WriteReviewActivity activity; WriteReviewCloseListener(WriteReviewActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
