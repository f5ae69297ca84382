/*
 * Makes the tapped view the selected one in the invoice screen's category and detail group by
 * clearing both views before selecting the tapped one.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

class InvoiceTitleListener implements View.OnClickListener {final InvoiceActivity activity; InvoiceTitleListener(InvoiceActivity activity) {    this.activity = activity;}@Override public void onClick(View v) {        activity.categoryView.setSelected(false);        activity.detailView.setSelected(false);        v.setSelected(true);    }}
