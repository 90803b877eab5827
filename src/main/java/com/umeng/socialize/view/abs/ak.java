package com.umeng.socialize.view.abs;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.controller.UserCenterController;

class ak implements UserCenterController.ASYNCListener {
	private final SnsPlatform b;

	ak(aj owner, SnsPlatform snsPlatform) {
		this.a_4 = owner;
		this.b = snsPlatform;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.umeng.socom.net.o.a res) {
		// If no holder exists for b, the result is ignored. On success the holder shows the gray
		// icon; otherwise holder.a is passed with true.
		aa.a holder = (aa.a) this.a_4.a.s.get(b);
		if (holder != null) {
			if (res == com.umeng.socom.net.o.a.SUCCESS) {
				holder.c.setImageResource(b.mGrayIcon);
			} else {
				this.a_4.a.a(holder.a,true);
			}
		}
	}
	
	final aj a_4;

}
