/*
 * Stand-in for the Umeng social SDK (not served by any registry here): an on/off switch. While a
 * is true a change is under way and taps are ignored.
 */
package com.umeng.socialize.view.wigets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class SwitchImageView extends ImageView {
	public boolean a;
	private boolean checked;
	private View.OnClickListener onListener, offListener;

	public SwitchImageView(Context context) {
		super(context);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (a) {
					return;
				}
				setChecked(!checked);
				View.OnClickListener listener = checked ? onListener : offListener;
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	public void setSwitchListeners(View.OnClickListener onListener, View.OnClickListener offListener) {
		this.onListener = onListener;
		this.offListener = offListener;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setImageResource(checked ? android.R.drawable.checkbox_on_background
				: android.R.drawable.checkbox_off_background);
	}
}
