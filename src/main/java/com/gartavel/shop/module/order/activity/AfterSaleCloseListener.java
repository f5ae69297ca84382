/*
 * Click handler that closes the after-sale screen by finishing the activity passed to its
 * constructor.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class AfterSaleCloseListener implements View.OnClickListener {final AfterSaleActivity activity; AfterSaleCloseListener(AfterSaleActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
