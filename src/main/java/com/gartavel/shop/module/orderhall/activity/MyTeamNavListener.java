/*
 * Finishes the MyTeamActivity it holds when the toolbar navigation button is clicked.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

class MyTeamNavListener implements View.OnClickListener {
	final MyTeamActivity activity;

	MyTeamNavListener(MyTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
