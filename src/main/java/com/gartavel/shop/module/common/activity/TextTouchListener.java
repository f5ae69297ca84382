/*
 * Forwards every touch on the view it is attached to into the owning TextActivity's
 * gestureDetector and returns the detector's verdict. That detector must already exist when the
 * first touch arrives.
 */
package com.gartavel.shop.module.common.activity;

import android.view.MotionEvent;
import android.view.View;

class TextTouchListener implements View.OnTouchListener {
	final TextActivity activity;

	TextTouchListener(TextActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return activity.gestureDetector.onTouchEvent(event);
	}
}
