/*
 * Static helpers around a Context and its PackageManager: they read this app's version code,
 * version name, label and icon, get another package's Context, and launch an app or a URL. getPm,
 * getPi and getAppInfo are the shared lookups. The public readers catch NameNotFoundException and
 * fall back to null, 0, "" or null, and the version readers also accept a null context.
 */
package com.bralevio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ContextUtils {

	/**
	 * 获取外部应用的Context
	 * 
	 * @param context 本应用的context
	 * @param packageName 外部应用的包名(可以用CONTEXT_IGNORE_SECURITY来标志)
	 */
	public static Context getContext(Context context, String packageName) {
		Context resContext = null;
		try {
			// CONTEXT_IGNORE_SECURITY loads the other package's context regardless of its security
			// settings; if the package is not installed, null is returned.
			resContext = context.createPackageContext(packageName,
					Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return resContext;
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static int getVersion(Context context) {
		int version = 0;
		try {
			// A null context gives 0 without any lookup.
			if (context != null)
				version = getPi(context).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * 获取版本名
	 * 
	 * @return 当前应用的版本名
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			// A null context gives ""; otherwise versionName is returned as the package manager
			// reports it.
			version = context == null ? "" : getPi(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}
	
	/**
	 * 公用PackageManager
	 * @return PackageManager
	 */
	private static PackageManager getPm(Context context) {
		return context.getPackageManager();
	}
	
	/**
	 * 公用PackageInfo
	 * @return PackageInfo
	 */
	private static PackageInfo getPi(Context context) throws PackageManager.NameNotFoundException {
		// Both callers check the context first, so this null return is not reached through them.
		if (context == null)
			return null;
		PackageManager pm = getPm(context);
		return pm.getPackageInfo(context.getPackageName(), 0);
	}
	
	/**
	 * 公用ApplicationInfo
	 * @return ApplicationInfo
	 */
	private static ApplicationInfo getAppInfo(Context context) throws PackageManager.NameNotFoundException {
		// There is no null check here, so context must be non-null; the callers catch only
		// NameNotFoundException.
		PackageManager pm = getPm(context);
		return pm.getApplicationInfo(context.getPackageName(), 0);
	}
	
	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static  String getVersionStr(Context context) {
		String version = "";
		// The version code becomes a decimal string, so 12 gives "12"; a null context gives "",
		// but a failed lookup gives "0".
		if (context != null)
			version = getVersion(context) + "";
		return version;
	}

	/**
	 * 启动应用
	 * 
	 * @param packageName
	 *            应用的包名
	 */
	public static void startApp(Context context, String packageName) {
		// The package must be installed and have a launch activity, because the intent is passed
		// to startActivity as returned.
		Intent intent = getPm(context).getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}

	/**
	 * 应用加载网址
	 * 
	 * @param url
	 *            网址
	 */
	public static void loadApp(Context context, String url) {
		// A null or empty URL does nothing; otherwise ACTION_VIEW lets the system choose a
		// handler, such as a browser for an http URL.
		if (url != null && !url.equals("")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}
	
	/**
	 * 获取应用的label
	 * 
	 * @return 当前应用的label
	 */
	public static String getAppLabel(Context context) {
		String label = "";
		try {	
			// Loads the manifest label through the package manager; "" is returned if the lookup
			// fails.
			return getAppInfo(context).loadLabel(getPm(context)).toString();
		} catch (PackageManager.NameNotFoundException e) {
		}
		return label;
	}
	
	/**
	 * 获取应用的icon
	 * 
	 * @return 当前应用的icon
	 */
	public static Drawable getAppIcon(Context context) {
		try {	
			return getAppInfo(context).loadIcon(getPm(context));
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
}
