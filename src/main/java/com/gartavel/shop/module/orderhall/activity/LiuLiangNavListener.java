/*
 * Finishes the LiuLiangActivity it holds when the toolbar's navigation button is clicked.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

class LiuLiangNavListener implements View.OnClickListener {
	final LiuLiangActivity activity;

	LiuLiangNavListener(LiuLiangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
