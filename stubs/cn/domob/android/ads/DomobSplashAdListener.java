/*
 * Stand-in for the Domob ad SDK (not served by any registry here): the splash's listener.
 */
package cn.domob.android.ads;

public interface DomobSplashAdListener {
	void onSplashPresent();

	void onSplashDismiss();

	void onSplashLoadFailed();
}
