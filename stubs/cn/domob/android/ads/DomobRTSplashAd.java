/*
 * Stand-in for the Domob ad SDK (not served by any registry here): the real-time splash shows as
 * DomobSplashAd does and reports to its own listener.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobRTSplashAd {
	private final DomobSplashAd splashAd;

	public DomobRTSplashAd(Context context, String publisherId, String placementId,
			DomobSplashAd.DomobSplashMode mode) {
		splashAd = new DomobSplashAd(context, publisherId, placementId, mode);
	}

	public void setRTSplashAdListener(final DomobRTSplashAdListener listener) {
		splashAd.setSplashAdListener(new DomobSplashAdListener() {
			@Override
			public void onSplashPresent() {
				listener.onRTSplashPresent();
			}

			@Override
			public void onSplashDismiss() {
				listener.onRTSplashDismiss();
			}

			@Override
			public void onSplashLoadFailed() {
				listener.onRTSplashLoadFailed();
			}
		});
	}

	public void splash(Context context, View holder) {
		splashAd.splash(context, holder);
	}
}
