/*
 * Stand-in for the Umeng social SDK (not served by any registry here): the user center. It lists
 * the platforms, each with its icon (a.c) and its switch (a.a), held in s, and shows the progress
 * view a while a change is under way. Switching a platform on goes through ad, off through aj.
 */
package com.umeng.socialize.view.abs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.wigets.SwitchImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class aa extends LinearLayout {
	private static final List<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
	static {
		String[] names = { "新浪微博", "腾讯微博", "QQ空间", "人人网" };
		for (String name : names) {
			platforms.add(new SnsPlatform(name, android.R.drawable.presence_online,
					android.R.drawable.presence_invisible));
		}
	}

	final View a;
	final Map<SnsPlatform, a> s = new HashMap<SnsPlatform, a>();

	static class a {
		SwitchImageView a;
		ImageView c;
	}

	public aa(Context context) {
		super(context);
		setOrientation(VERTICAL);
		a = new ProgressBar(context);
		a.setVisibility(View.GONE);
		addView(a);
		for (SnsPlatform platform : platforms) {
			LinearLayout row = new LinearLayout(context);
			a holder = new a();
			holder.c = new ImageView(context);
			TextView name = new TextView(context);
			name.setText(platform.mShowWord);
			holder.a = new SwitchImageView(context);
			holder.a.setSwitchListeners(new ad(this, platform), new aj(this, platform));
			row.addView(holder.c);
			row.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			row.addView(holder.a);
			addView(row);
			s.put(platform, holder);
		}
		a();
	}

	/**
	 * Shows each platform's state: its switch, and its icon in colour when signed in, gray when not.
	 */
	void a() {
		for (Map.Entry<SnsPlatform, a> item : s.entrySet()) {
			SnsPlatform platform = item.getKey();
			item.getValue().a.setChecked(platform.mOauth);
			item.getValue().c.setImageResource(platform.mOauth ? platform.mIcon : platform.mGrayIcon);
		}
	}

	/**
	 * Puts a switch back to on or off.
	 */
	void a(SwitchImageView view, boolean on) {
		view.setChecked(on);
	}
}
