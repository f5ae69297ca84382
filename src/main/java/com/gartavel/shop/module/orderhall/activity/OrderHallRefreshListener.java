package com.gartavel.shop.module.orderhall.activity;

import android.support.annotation.NonNull;

/**
 * Registered in afterInit. Every callback rebuilds the order hall pages through
 * releaseOrientationLock.
 */
class OrderHallRefreshListener implements com.scwang.smartrefresh.layout.c.d {
	final OrderHallActivity activity;

	OrderHallRefreshListener(OrderHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
		activity.releaseOrientationLock();
	}
}
