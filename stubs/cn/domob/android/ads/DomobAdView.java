/*
 * Stand-in for the Domob ad SDK (not served by any registry here): a banner is a plain placeholder
 * of its size with the word 广告. Once attached it reports onDomobAdReturned when the device has a
 * network connection, and onDomobAdFailed when not.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class DomobAdView extends TextView {
	private String keyword, userGender, userBirthday, userPostcode;
	private DomobAdEventListener listener;
	private boolean reported;

	public DomobAdView(Context context, String publisherId, String placementId, String size) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setText("广告");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x9E, 0x9E, 0x9E));
		setMinHeight((int) (50 * density));
		if ("FLEXIBLE_BANNER".equals(size)) {
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
		} else {
			String[] wh = size.split("x");
			setMinWidth((int) (Integer.parseInt(wh[0]) * density));
			setMinHeight((int) (Integer.parseInt(wh[1]) * density));
		}
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

	public void setUserBirthdayStr(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public void setUserPostcode(String userPostcode) {
		this.userPostcode = userPostcode;
	}

	public void setAdEventListener(DomobAdEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener == null || reported) {
			return;
		}
		reported = true;
		if (DomobAdManager.isOnline(getContext())) {
			listener.onDomobAdReturned(this);
		} else {
			listener.onDomobAdFailed(this, DomobAdManager.ErrorCode.NETWORK_ERROR);
		}
	}
}
