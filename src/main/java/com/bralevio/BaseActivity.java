/*
 * Gives every screen the same lifecycle hooks: onCreate pushes the activity onto ActivityManager's
 * stack and onDestroy pops it, so the stack holds the activities between those two calls, while
 * onResume and onPause bracket each visible session for analytics. Dialog 1 cannot be closed with
 * the back key, and its only button finishes every screen.
 */
package com.bralevio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bralevio.utils.ActivityManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of every screen: keeps the live activities on ActivityManager's stack, reports sessions to
 * analytics, and creates dialog 1, shown when this version has been closed.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getScreenManager().pushActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getScreenManager().popActivity(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("此版本已停用，请更新到最新版本。");
			builder.setCancelable(false);
			builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// ActivityManager compares each activity's class with null, which never
					// matches, so every activity on the stack is finished.
					ActivityManager.getScreenManager().popAllActivityExceptOne(null);
				}
			});
			return builder.create();
		}
		return super.onCreateDialog(id);
	}
}
