/*
 * Handles a click on the flow tab. It sets currentTab to the flow position and gives the flow tab
 * the left background, the selected icon and the primary text color. It returns the product tab to
 * its unselected look and then moves the pager to page 0.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

import com.gartavel.shop.R;

class OrderHallFlowTabListener implements View.OnClickListener {
	final OrderHallActivity activity;

	OrderHallFlowTabListener(OrderHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.currentTab = OrderHallActivity.ORDER_TYPE_FLOW;
		activity.flowTab.setBackground(activity.context.getResources().getDrawable(R.drawable.home_tab_leftbg));
		activity.productTab.setBackground(null);
		activity.flowTabImage.setImageResource(R.drawable.flow_tab_select);
		activity.productTabImage.setImageResource(R.drawable.product_tab_unchecked);
		activity.flowTabText.setTextColor(activity.context.getResources().getColor(R.color.colorPrimary));
		activity.productTabText.setTextColor(activity.context.getResources().getColor(R.color.common_black_99_color));
		// The styling above does not depend on this call, because ViewPager reports a page change
		// only when the page actually changes.
		activity.viewPager.setCurrentItem(activity.currentTab);
	}
}
