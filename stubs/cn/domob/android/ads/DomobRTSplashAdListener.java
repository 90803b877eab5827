/*
 * Stand-in for the Domob ad SDK (not served by any registry here): the real-time splash's
 * listener.
 */
package cn.domob.android.ads;

public interface DomobRTSplashAdListener {
	void onRTSplashDismiss();

	void onRTSplashLoadFailed();

	void onRTSplashPresent();
}
