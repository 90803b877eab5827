package com.umeng.socialize.view.abs;

import android.view.View;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.controller.UserCenterController;
import com.umeng.socialize.view.wigets.SwitchImageView;

/**
 * Async listener that toggles the visibility of owner.a.a around the call and updates the icon of
 * the platform according to the result.
 */
class ae implements UserCenterController.ASYNCListener {
	private final SwitchImageView view;
	private final SnsPlatform platform;

	ae(ad owner, SwitchImageView view, SnsPlatform platform) {
		this.owner = owner;
		this.view = view;
		this.platform = platform;
	}

	@Override
	public void a() {
		this.owner.a.a.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(com.umeng.socom.net.o.a res) {
		this.owner.a.a.setVisibility(View.GONE);
		// The flag is cleared before branching, so both success and failure reset it.
		this.view.a = false;
		if (res == com.umeng.socom.net.o.a.SUCCESS) {
			// 更新图标
			aa.a holder = this.owner.a.s.get(platform);
			holder.c.setImageResource(platform.mIcon);
			this.owner.a.a();
		} else {
			this.owner.a.a(this.view,false);
		}
	}
	
	final ad owner;

}
