/*
 * Stand-in for the Umeng social SDK (not served by any registry here): switching a platform of the
 * user center off signs out of it, reported to ak.
 */
package com.umeng.socialize.view.abs;

import android.view.View;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.controller.UserCenterController;

class aj implements View.OnClickListener {
	final aa a;
	private final SnsPlatform b;

	aj(aa owner, SnsPlatform platform) {
		a = owner;
		b = platform;
	}

	@Override
	public void onClick(View v) {
		UserCenterController.logout(a.getContext(), b, new ak(this, b));
	}
}
