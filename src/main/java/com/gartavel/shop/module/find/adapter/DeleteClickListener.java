package com.gartavel.shop.module.find.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
final AdImageAdapter adapter;

	final int position;

	DeleteClickListener(AdImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is set on the listener before transferee is given it, so it is in place
		// when show() runs.
		adapter.transferListener.setNowThumbnailIndex(position);
		adapter.transferee.apply(adapter.transferListener).show();
	}
}
