/*
 * Stand-in for the Domob offer-wall views (not served by any registry here): showWall shows a
 * plain placeholder wall, a dialog naming the service's placement, that the user can close.
 */
package cn.drw.ui;

import android.app.AlertDialog;
import android.content.Context;

import cn.valmedex.DService;

public class DViewManager {
	private final Context context;
	private final DService service;

	public DViewManager(Context context, DService service) {
		this.context = context;
		this.service = service;
	}

	public void showWall() {
		new AlertDialog.Builder(context).setTitle("积分墙")
				.setMessage("广告位：" + service.getPlacementId())
				.setPositiveButton("关闭", null).show();
	}
}
