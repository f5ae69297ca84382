/*
 * Click handler that closes the invoice screen by finishing the activity passed to its
 * constructor.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class InvoiceCloseListener implements View.OnClickListener {final InvoiceActivity activity; InvoiceCloseListener(InvoiceActivity activity) {    this.activity = activity;}@Override public void onClick(View view) { activity.finish(); }}
