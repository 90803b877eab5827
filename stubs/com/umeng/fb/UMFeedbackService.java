/*
 * Stand-in for the Umeng feedback SDK (not served by any registry here): a small feedback form, a
 * text field and a send button. Empty text is refused with a message; sent text is kept on this
 * machine, in the SharedPreferences file "umeng_feedback", and confirmed.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class UMFeedbackService {
	public static final String FEEDBACK_FILE = "umeng_feedback";

	public static void openUmengFeedbackSDK(final Context context) {
		LinearLayout form = new LinearLayout(context);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText text = new EditText(context);
		text.setHint("请输入您的意见");
		Button send = new Button(context);
		send.setText("发送");
		form.addView(text);
		form.addView(send);
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("意见反馈").setView(form).create();
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String feedback = text.getText().toString().trim();
				if (feedback.length() == 0) {
					Toast.makeText(context, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				SharedPreferences sp = context.getSharedPreferences(FEEDBACK_FILE, Context.MODE_PRIVATE);
				int count = sp.getInt("count", 0);
				sp.edit().putString("feedback_" + count, feedback).putInt("count", count + 1).commit();
				Toast.makeText(context, "感谢您的反馈", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
