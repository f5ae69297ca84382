/*
 * Finishes the MyMissionOrderActivity it was built with when the toolbar navigation button is
 * clicked; initListener installs it.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

class MyMissionOrderNavListener implements View.OnClickListener {
	final MyMissionOrderActivity activity;

	MyMissionOrderNavListener(MyMissionOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
