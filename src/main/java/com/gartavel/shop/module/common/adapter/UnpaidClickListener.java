package com.gartavel.shop.module.common.adapter;

import android.view.View;

import com.gartavel.shop.module.common.bean.PreferenceItem;

/**
 * Reports a click on the unpaid area of the order row as a new PreferenceItem with type 1 and no
 * other fields set. When the adapter has no listener, nothing happens.
 */
class UnpaidClickListener implements View.OnClickListener {
	final PreferenceAdapter adapter;

	UnpaidClickListener(PreferenceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			PreferenceItem item = new PreferenceItem();
			item.type = 1;
			adapter.listener.onItemClick(v, item);
		}
	}
}
