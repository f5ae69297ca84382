/*
 * Removes the path at the position captured at bind time, then rebinds every row so listeners get
 * the shifted positions.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
final AdImageAdapter adapter;

	final int position;

	RemoveClickListener(AdImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.images.remove(position);
		adapter.notifyDataSetChanged();

	}
}
