/*
 * Forwards a click on a tool row to the adapter's item listener, together with the PreferenceItem
 * captured at bind time. The adapter's listener must already be set, since it is called here
 * without a null check.
 */
package com.gartavel.shop.module.common.adapter;

import android.view.View;

import com.gartavel.shop.module.common.bean.PreferenceItem;

class MyToolsClickListener implements View.OnClickListener {
	final MyToolsAdapter adapter;
	final PreferenceItem item;

	MyToolsClickListener(MyToolsAdapter adapter, PreferenceItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(v, item);
	}
}
