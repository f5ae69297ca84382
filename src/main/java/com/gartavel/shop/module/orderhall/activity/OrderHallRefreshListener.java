package com.gartavel.shop.module.orderhall.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.support.annotation.NonNull;

/**
 * Registered in afterInit. Every callback rebuilds the order hall pages through
 * setupPager.
 */
class OrderHallRefreshListener implements OnRefreshListener {
	final OrderHallActivity activity;

	OrderHallRefreshListener(OrderHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		activity.setupPager();
	}
}
