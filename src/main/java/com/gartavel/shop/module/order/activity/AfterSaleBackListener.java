/*
 * Click handler that closes the after-sale screen by finishing the activity passed to its
 * constructor.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class AfterSaleBackListener implements View.OnClickListener {final AfterSaleActivity activity; AfterSaleBackListener(AfterSaleActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
