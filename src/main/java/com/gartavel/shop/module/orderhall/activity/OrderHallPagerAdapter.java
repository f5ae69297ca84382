/*
 * Supplies OrderHallActivity's two fragments to its ViewPager, with empty page titles.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class OrderHallPagerAdapter extends FragmentPagerAdapter {
	final OrderHallActivity activity;

	OrderHallPagerAdapter(OrderHallActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		// Position 0 gives flowFragment and every other position gives productFragment. getCount
		// of 2 limits positions to 0 and 1.
		switch (position) {
			case OrderHallActivity.ORDER_TYPE_FLOW:
				f = activity.flowFragment;
				break;
			default:
				f = activity.productFragment;
				break;
		}
		return f;
	}

	@Override
	public int getCount() {
		// Fixed at two pages, flow and product; the tab listeners and the page-change listener
		// handle positions 0 and 1 only.
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are empty; the visible tab labels are the activity's own views.
		return "";
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
}
