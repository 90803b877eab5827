/*
 * Each call opens the preference file by name, then reads or writes one int under the given key.
 */
package com.bralevio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps int values in SharedPreferences; a null file name means the app's default preferences.
 */
public class SpUtils {

	private static SharedPreferences getSp(Context context, String fileName) {
		if (fileName == null) {
			return PreferenceManager.getDefaultSharedPreferences(context);
		}
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public static void saveToLocal(Context context, String fileName, String key, int value) {
		// commit writes synchronously before returning; its boolean result is ignored.
		getSp(context, fileName).edit().putInt(key, value).commit();
	}

	public static int getFromLocal(Context context, String fileName, String key, int defValue) {
		// defValue comes back when the key is absent.
		return getSp(context, fileName).getInt(key, defValue);
	}
}
