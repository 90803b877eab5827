/*
 * Stand-in for the Umeng update SDK (not served by any registry here): with setUpdateOnlyWifi set
 * it checks nothing off Wi-Fi; otherwise it logs that it found no update, as there is no update
 * server to ask.
 */
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.common.Log;

public class UmengUpdateAgent {
	private static boolean updateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (updateOnlyWifi && (info == null || info.getType() != ConnectivityManager.TYPE_WIFI)) {
			Log.i("UmengUpdateAgent", "not on Wi-Fi: no update check");
			return;
		}
		Log.i("UmengUpdateAgent", "no update found");
	}
}
