/*
 * Stand-in for the Umeng social SDK (not served by any registry here): a platform of the user
 * center, with its colour and gray icons and whether the user is signed in to it.
 */
package com.umeng.socialize.bean;

public class SnsPlatform {
	public final String mShowWord;
	public final int mIcon;
	public final int mGrayIcon;
	public boolean mOauth;

	public SnsPlatform(String showWord, int icon, int grayIcon) {
		mShowWord = showWord;
		mIcon = icon;
		mGrayIcon = grayIcon;
	}
}
