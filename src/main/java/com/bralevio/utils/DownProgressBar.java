/*
 * Passes the horizontal style as the default style attribute, so the widget draws as a horizontal
 * bar with a fill.
 */
package com.bralevio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar that shows how far the database copy has come.
 */
public class DownProgressBar extends ProgressBar {

	public DownProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
