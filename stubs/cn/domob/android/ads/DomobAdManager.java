/*
 * Stand-in for the Domob ad SDK (not served by any registry here): the error codes that its
 * listeners report, and the network check that its stand-ins share.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DomobAdManager {

	public enum ErrorCode {
		NETWORK_ERROR
	}

	static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
