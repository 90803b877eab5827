/*
 * Shared constants: an int length and the ad publisher and placement IDs.
 */
package com.bralevio.universal;

public class Constant {
    public static final int length = 25;
	/**
	 * PUBLISHER_ID and InlinePPID go to every inline banner that ListAdapter builds.
	 */
	public final static String PUBLISHER_ID = "YOUR_DOMOB_PUBLISHER_ID";
	public final static String placementID_Online="YOUR_ONLINE_PLACEMENT_ID";
	public final static String InlinePPID="YOUR_INLINE_PLACEMENT_ID";
	public final static String InterstitialPPID="YOUR_INTERSTITIAL_PLACEMENT_ID";
	public final static String SplashPPID="YOUR_SPLASH_PLACEMENT_ID";
	public final static String FlexibleInlinePPID="YOUR_FLEXIBLE_INLINE_PLACEMENT_ID";
}
