/*
 * Shows an about screen with a fixed header title and a body that the online config parameter
 * "statement" can replace when it is set. The back button finishes the screen, and click opens the
 * Umeng feedback screen.
 */
package com.bralevio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralevio.qlwangming.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

public class AboutActivity extends BaseActivity {

	private TextView content;
	private TextView head_title;
	private Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		content = (TextView) findViewById(R.id.content);
		head_title = (TextView) findViewById(R.id.head_title);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		head_title.setText("关于我们");
		MobclickAgent.updateOnlineConfig(this);
		// 读取key为statement的在线参数值
		String statement = MobclickAgent.getConfigParams(this, "statement");
		// The text "null" is treated the same as a missing or empty parameter, so the body from
		// the layout stays in place.
		if (statement != null && statement.length() > 0
				&& !statement.equals("null")) {// 不为空值
			// Both the two-character sequence backslash-n and any literal "|" become line breaks,
			// so "a\nb|c" shows as three lines: "a", "b" and "c".
			statement = statement.replace("\\n", "|").replace("|", "\n");
			content.setText(statement);
		}
	}

	public void click(View v) {
		UMFeedbackService.openUmengFeedbackSDK(this);
	}

}
