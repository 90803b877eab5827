/*
 * Stand-in for the Umeng social SDK's sign-in (a sign-in service is not rebuilt): it reports the
 * start, then SUCCESS when the device has a network connection and FAIL when not, and keeps the
 * platform's state.
 */
package com.umeng.socialize.view.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socom.net.o;

public class UserCenterController {

	public interface ASYNCListener {
		void a();

		void a(o.a result);
	}

	public static void login(Context context, SnsPlatform platform, ASYNCListener listener) {
		change(context, platform, true, listener);
	}

	public static void logout(Context context, SnsPlatform platform, ASYNCListener listener) {
		change(context, platform, false, listener);
	}

	private static void change(Context context, SnsPlatform platform, boolean oauth, ASYNCListener listener) {
		listener.a();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			platform.mOauth = oauth;
			listener.a(o.a.SUCCESS);
		} else {
			listener.a(o.a.FAIL);
		}
	}
}
