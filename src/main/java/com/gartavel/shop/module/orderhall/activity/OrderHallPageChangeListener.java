/*
 * Keeps OrderHallActivity's tab views and currentTab matched to the page the ViewPager selects,
 * whether the user swipes or taps a tab.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.support.v4.view.ViewPager;

import com.gartavel.shop.R;

class OrderHallPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderHallActivity activity;

	OrderHallPageChangeListener(OrderHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Position 0 gets the flow tab's selected look, and any other position is treated as the
	 * product page; this holds because the adapter has only two pages. These styles match those
	 * set by OrderHallFlowTabListener and OrderHallProductTabListener, so keep all three the same.
	 * Storing position in currentTab is what lets setupPager restore the same page after a
	 * refresh.
	 */
	@Override
	public void onPageSelected(int position) {
		if (position == OrderHallActivity.ORDER_TYPE_FLOW) {    //显示流量订单列表
			activity.currentTab = position;
			activity.flowTab.setBackground(activity.context.getResources().getDrawable(R.drawable.home_tab_leftbg));
			activity.productTab.setBackground(null);
			activity.flowTabImage.setImageResource(R.drawable.flow_tab_select);
			activity.productTabImage.setImageResource(R.drawable.product_tab_unchecked);
			activity.flowTabText.setTextColor(activity.context.getResources().getColor(R.color.colorPrimary));
			activity.productTabText.setTextColor(activity.context.getResources().getColor(R.color.common_black_99_color));
		} else { //显示货品订单列表
			activity.currentTab = position;
			activity.productTab.setBackground(activity.context.getResources().getDrawable(R.drawable.home_tab_rightbg));
			activity.flowTab.setBackground(null);
			activity.productTabImage.setImageResource(R.drawable.product_tab_select);
			activity.flowTabImage.setImageResource(R.drawable.flow_tab_unselect);
			activity.productTabText.setTextColor(activity.context.getResources().getColor(R.color.colorPrimary));
			activity.flowTabText.setTextColor(activity.context.getResources().getColor(R.color.common_black_99_color));
		}
	}
}
