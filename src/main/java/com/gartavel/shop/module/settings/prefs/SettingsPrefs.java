/*
 * Stores settings in the settingsPrefs file. The static helpers share one boolean key:
 * isFirstLaunch returns false until setFirstLaunchDone has stored true, and true after that.
 */
package com.gartavel.shop.module.settings.prefs;

import android.content.Context;

import com.gartavel.shop.base.prefs.SharedPrefs;

/**
 * 功能：设置本地保存
 */

public class SettingsPrefs extends SharedPrefs {
	private static final String PREFS_NAME = "settingsPrefs";


	public SettingsPrefs(Context context) {
		super(context, PREFS_NAME);
	}

	public static boolean isFirstLaunch(Context ctx) {
		SettingsPrefs prefs = new SettingsPrefs(ctx);
		return prefs.getBoolean("settings_is_first", false);
	}

	public static void setFirstLaunchDone(Context ctx) {
		SettingsPrefs prefs = new SettingsPrefs(ctx);
		prefs.putBoolean("settings_is_first", true);
	}


}
