package com.umeng.socialize.view.abs;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.controller.UserCenterController;

class ak implements UserCenterController.ASYNCListener {
	private final SnsPlatform platform;

	ak(aj owner, SnsPlatform snsPlatform) {
		this.owner = owner;
		this.platform = snsPlatform;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.umeng.socom.net.o.a res) {
		// If no holder exists for the platform, the result is ignored. On success the holder shows
		// the gray icon; otherwise holder.a is passed with true.
		aa.a holder = this.owner.a.s.get(platform);
		if (holder != null) {
			if (res == com.umeng.socom.net.o.a.SUCCESS) {
				holder.c.setImageResource(platform.mGrayIcon);
			} else {
				this.owner.a.a(holder.a,true);
			}
		}
	}
	
	final aj owner;

}
