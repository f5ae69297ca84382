/*
 * Finishes the OrderHallActivity it holds when the back button wired in afterInit is clicked.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

class OrderHallBackListener implements View.OnClickListener {
	final OrderHallActivity activity;

	OrderHallBackListener(OrderHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
