package com.umeng.socialize.view.abs;

import android.view.View;

import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.controller.UserCenterController;
import com.umeng.socialize.view.wigets.SwitchImageView;

/**
 * Async listener that toggles the visibility of a_4.a.a around the call and updates the icon of
 * platform c according to the result.
 */
class ae implements UserCenterController.ASYNCListener {
	private final SwitchImageView b;
	private final SnsPlatform c;

	ae(ad owner, SwitchImageView view, SnsPlatform platform) {
		this.a_4 = owner;
		this.b = view;
		this.c = platform;
	}

	@Override
	public void a() {
		this.a_4.a.a.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(com.umeng.socom.net.o.a res) {
		this.a_4.a.a.setVisibility(View.GONE);
		// The flag is cleared before branching, so both success and failure reset it.
		this.b.a = false;
		if (res == com.umeng.socom.net.o.a.SUCCESS) {
			// 更新图标
			aa.a holder = (aa.a) this.a_4.a.s.get(c);
			holder.c.setImageResource(c.mIcon);
			this.a_4.a.a();
		} else {
			this.a_4.a.a(this.b,false);
		}
	}
	
	final ad a_4;

}
