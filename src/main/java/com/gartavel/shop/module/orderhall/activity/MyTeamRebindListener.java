/*
 * Finishes its MyTeamActivity on click; afterInit puts it on the toolbar in place of
 * MyTeamNavListener.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.view.View;

class MyTeamRebindListener implements View.OnClickListener {
	final MyTeamActivity activity;

	MyTeamRebindListener(MyTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
