/*
 * Click handler that closes the refund application screen by finishing the activity passed to its
 * constructor.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class ApplyRefundCloseListener implements View.OnClickListener {final ApplyRefundActivity activity; ApplyRefundCloseListener(ApplyRefundActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
