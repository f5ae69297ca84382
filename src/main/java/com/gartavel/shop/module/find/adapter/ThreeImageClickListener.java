package com.gartavel.shop.module.find.adapter;

import android.view.View;

class ThreeImageClickListener implements View.OnClickListener {
   final AdThreeImageAdapter adapter;

	final int position;

	ThreeImageClickListener(AdThreeImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Same order as DeleteClickListener: the position is passed first, then transferee gets
		// the listener and show() runs.
		adapter.transferListener.setNowThumbnailIndex(position);
		adapter.transferee.apply(adapter.transferListener).show();
	}
}
