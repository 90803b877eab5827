/*
 * Stand-in for the Umeng social SDK (not served by any registry here): a plain bar for the entity
 * it is given, with a share entry, which opens the share of the service "com.umeng.share" that
 * holds the app's share content, and a user-center entry.
 */
package com.umeng.socialize.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.view.abs.aa;

public class ActionBarView extends LinearLayout {

	public ActionBarView(final Context context, String entity) {
		super(context);
		setOrientation(HORIZONTAL);
		Button share = new Button(context);
		share.setText("分享");
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).openShare((Activity) context, false);
			}
		});
		Button userCenter = new Button(context);
		userCenter.setText("用户中心");
		userCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("用户中心").setView(new aa(builder.getContext()))
						.setPositiveButton("关闭", null).show();
			}
		});
		addView(share);
		addView(userCenter);
	}
}
