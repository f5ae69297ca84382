/*
 * Click handler that closes the order list screen by finishing the activity passed to its
 * constructor.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class MyOrderCloseListener implements View.OnClickListener {final MyOrderActivity activity; MyOrderCloseListener(MyOrderActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
