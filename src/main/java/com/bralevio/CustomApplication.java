/*
 * Sets up Umeng analytics once at process start and fetches the online config parameters that
 * screens read later.
 */
package com.bralevio;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

public class CustomApplication extends Application{
	
	public static int Version=10;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//友盟
		boolean DEBUG = false;
		MobclickAgent.setDebugMode(DEBUG);
		Log.LOG = DEBUG;
		// 1000 * 60 = 60000 ms, so the session continuation window is one minute.
		MobclickAgent.setSessionContinueMillis(1000 * 60);
        MobclickAgent.onError(this);
        MobclickAgent.updateOnlineConfig(this);
	}
	
	
}
