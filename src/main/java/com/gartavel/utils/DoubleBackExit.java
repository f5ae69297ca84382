/*
 * Reports whether a back press is the second press within three seconds, which a caller can treat
 * as an exit request.
 */
package com.gartavel.utils;

import android.app.Activity;

import com.gartavel.shop.R;

/**
 * 双击退出
 *
 */
public class DoubleBackExit {

	/**
	 * Static, so it is shared across all activities. 0 means no pending first press.
	 */
	private static long lastBackTime = 0L;

	/**
	 * 双击退出
	 */
	public static boolean handleBackPress(Activity act) {
		//判断2次点击事件时间
		boolean doubleBackToExitPressedOnce;
		// Example: with lastBackTime at 0, a press at 10000 ms stores 10000, shows the toast and
		// returns false. A press at 12000 ms is 2000 ms later and returns true. A gap of exactly
		// 3000 ms still counts as the second press.
		if ((System.currentTimeMillis() - lastBackTime) > 3000) {
			lastBackTime = System.currentTimeMillis();
			doubleBackToExitPressedOnce = false;
			ToastUtils.showLongToast(act.getString(R.string.main_press_to_exit));
		} else {
			doubleBackToExitPressedOnce = true;
			// Resetting to 0 makes the next press count as a first press again.
			lastBackTime = 0L;
		}
		return doubleBackToExitPressedOnce;
	}

}
