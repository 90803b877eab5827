/*
 * Stand-in for the Umeng common SDK (not served by any registry here): LOG switches the Umeng
 * stand-ins' logging on or off.
 */
package com.umeng.common;

public class Log {
	public static boolean LOG = true;

	public static void i(String tag, String msg) {
		if (LOG) {
			android.util.Log.i(tag, msg);
		}
	}
}
