/*
 * Stand-in for the Domob ad SDK (not served by any registry here): splash() shows a plain
 * placeholder in the holder, reports onSplashPresent, and after a short delay removes it and
 * reports onSplashDismiss. Without a network connection it shows nothing and reports
 * onSplashLoadFailed.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DomobSplashAd {
	private static final long SHOW_MILLIS = 3000;

	public enum DomobSplashMode {
		DomobSplashModeFullScreen
	}

	private DomobSplashAdListener listener;

	public DomobSplashAd(Context context, String publisherId, String placementId, DomobSplashMode mode) {
	}

	public void setSplashAdListener(DomobSplashAdListener listener) {
		this.listener = listener;
	}

	public boolean isSplashAdReady() {
		return true;
	}

	public void splash(Context context, View holder) {
		if (!DomobAdManager.isOnline(context)) {
			if (listener != null) {
				listener.onSplashLoadFailed();
			}
			return;
		}
		final ViewGroup group = (ViewGroup) holder;
		final TextView placeholder = new TextView(context);
		placeholder.setText("广告");
		placeholder.setTextSize(32);
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.rgb(0x42, 0x42, 0x42));
		group.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (listener != null) {
			listener.onSplashPresent();
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				group.removeView(placeholder);
				if (listener != null) {
					listener.onSplashDismiss();
				}
			}
		}, SHOW_MILLIS);
	}
}
