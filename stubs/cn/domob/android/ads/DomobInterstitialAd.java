/*
 * Stand-in for the Domob ad SDK (not served by any registry here): an interstitial is not ready
 * until loadInterstitialAd has loaded it (onInterstitialAdReady, or onInterstitialAdFailed without
 * a network); showInterstitialAd shows a plain placeholder dialog, and closing it reports
 * onInterstitialAdDismiss.
 */
package cn.domob.android.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DomobInterstitialAd {
	public static final String INTERSITIAL_SIZE_FULL_SCREEN = "FULL_SCREEN";

	private final Context context;
	private final String size;
	private DomobInterstitialAdListener listener;
	private boolean ready;

	public DomobInterstitialAd(Context context, String publisherId, String placementId, String size) {
		this.context = context;
		this.size = size;
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
		this.listener = listener;
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	public void loadInterstitialAd() {
		if (DomobAdManager.isOnline(context)) {
			ready = true;
			if (listener != null) {
				listener.onInterstitialAdReady();
			}
		} else if (listener != null) {
			listener.onInterstitialAdFailed(DomobAdManager.ErrorCode.NETWORK_ERROR);
		}
	}

	public void showInterstitialAd(Context activity) {
		if (!ready) {
			return;
		}
		ready = false;
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("广告")
				.setMessage(INTERSITIAL_SIZE_FULL_SCREEN.equals(size) ? "全屏广告" : size + " 广告")
				.setPositiveButton("关闭", null).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) {
					listener.onInterstitialAdDismiss();
				}
			}
		});
		dialog.show();
		if (listener != null) {
			listener.onInterstitialAdPresent();
		}
	}
}
