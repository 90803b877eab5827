/*
 * Stand-in for the Umeng social SDK (not served by any registry here): switching a platform of the
 * user center on signs in to it, reported to ae.
 */
package com.umeng.socialize.view.abs;

import android.view.View;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.controller.UserCenterController;
import com.umeng.socialize.view.wigets.SwitchImageView;

class ad implements View.OnClickListener {
	final aa a;
	private final SnsPlatform b;

	ad(aa owner, SnsPlatform platform) {
		a = owner;
		b = platform;
	}

	@Override
	public void onClick(View v) {
		SwitchImageView view = (SwitchImageView) v;
		view.a = true;
		UserCenterController.login(a.getContext(), b, new ae(this, view, b));
	}
}
