/*
 * Handles a click on the product tab. It sets currentTab to the product position and gives the
 * product tab the right-side background, the selected icon and the primary text color. It returns
 * the flow tab to its unselected look and then moves the pager to page 1.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

import com.gartavel.shop.R;

class OrderHallProductTabListener implements View.OnClickListener {
	final OrderHallActivity activity;

	OrderHallProductTabListener(OrderHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.currentTab = OrderHallActivity.ORDER_TYPE_PRODUCT;
		activity.productTab.setBackground(activity.context.getResources().getDrawable(R.drawable.home_tab_rightbg));
		activity.flowTab.setBackground(null);
		activity.productTabImage.setImageResource(R.drawable.product_tab_select);
		activity.flowTabImage.setImageResource(R.drawable.flow_tab_unselect);
		activity.productTabText.setTextColor(activity.context.getResources().getColor(R.color.colorPrimary));
		activity.flowTabText.setTextColor(activity.context.getResources().getColor(R.color.common_black_99_color));
		// If the pager is already on page 1, ViewPager reports no page change, so the styling set
		// above is the only update in that case.
		activity.viewPager.setCurrentItem(activity.currentTab);
	}
}
