/*
 * Stand-in for Umeng analytics and online configuration (not served by any registry here).
 * Analytics only logs. The online parameters stand for a server that can't be had: they are kept
 * on this machine, in the SharedPreferences file "umeng_online_config"; updateOnlineConfig fetches
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.common.Log;

public class MobclickAgent {
	public static final String CONFIG_FILE = "umeng_online_config";
	private static final String TAG = "MobclickAgent";
	private static long sessionContinueMillis = 30000;

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "debug mode " + debug);
	}

	public static void setSessionContinueMillis(long millis) {
		sessionContinueMillis = millis;
	}

	public static void onError(Context context) {
		Log.i(TAG, "error reports on for " + context.getPackageName());
	}

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "online parameters are read from " + CONFIG_FILE);
	}

	/**
	 * The stored value of the online parameter key, or "" when there is none.
	 */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "session resumed: " + context.getClass().getSimpleName()
				+ ", continues within " + sessionContinueMillis + " ms");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session paused: " + context.getClass().getSimpleName());
	}
}
