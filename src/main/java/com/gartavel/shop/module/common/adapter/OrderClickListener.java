/*
 * Reports a click on the order row's orderLayout as a new PreferenceItem with type 5 and no other
 * fields set. When the adapter has no listener, nothing happens.
 */
package com.gartavel.shop.module.common.adapter;

import android.view.View;

import com.gartavel.shop.module.common.bean.PreferenceItem;

class OrderClickListener implements View.OnClickListener {
	final PreferenceAdapter adapter;

	OrderClickListener(PreferenceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			PreferenceItem item = new PreferenceItem();
			item.type = 5;
			adapter.listener.onItemClick(v, item);
		}
	}
}
