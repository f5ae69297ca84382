/*
 * Finishes its MyMissionOrderActivity on click; afterInit sets it on the toolbar in place of
 * MyMissionOrderNavListener, with the same effect.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

class MyMissionOrderRebindListener implements View.OnClickListener {
	final MyMissionOrderActivity activity;

	MyMissionOrderRebindListener(MyMissionOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
