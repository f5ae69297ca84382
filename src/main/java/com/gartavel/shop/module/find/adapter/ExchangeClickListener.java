/*
 * Opens the shop details screen for a tapped row, using the id RedBeanExchangeAdapter put in the
 * row's tag.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

import com.gartavel.shop.module.find.activity.RedBeanExchangeShopDetailsActivity;

class ExchangeClickListener implements View.OnClickListener{

	final RedBeanExchangeAdapter adapter;

	ExchangeClickListener(RedBeanExchangeAdapter adapter) {
		this.adapter =adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer; 42 becomes "42".
		String redBeanShopId=String.valueOf((int)v.getTag());

		RedBeanExchangeShopDetailsActivity.start(adapter.context,redBeanShopId);
	}
}
