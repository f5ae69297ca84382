package com.gartavel.shop.module.common.adapter;

import android.view.View;

import com.gartavel.shop.module.common.bean.PreferenceItem;

/**
 * Passes a click on a normal row to the adapter's listener, using the PreferenceItem that
 * onBindRecyclerViewHolder stored as the clicked view's tag. When the adapter has no listener,
 * nothing happens.
 */
class TagClickListener implements View.OnClickListener {
	final PreferenceAdapter adapter;

	TagClickListener(PreferenceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			PreferenceItem item = (PreferenceItem) v.getTag();
			adapter.listener.onItemClick(v, item);
		}
	}
}
