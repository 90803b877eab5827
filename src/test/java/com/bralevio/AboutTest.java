/*
 * Opens the about screen from the list's back button after storing an online statement in the
 * analytics config file, and checks how that statement is shown, that empty values keep the
 * layout's text, and that the feedback form rejects empty text and stores what is sent.
 */
package com.bralevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevio.qlwangming.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends AppTestSupport {

	private static Activity openAbout(String statement) throws Exception {
		// Stored before the list opens, so it is in place when the about screen starts.
		AppHost.app().getSharedPreferences(MobclickAgent.CONFIG_FILE, Context.MODE_PRIVATE).edit()
				.putString("statement", statement).commit();
		openList().findViewById(R.id.back).performClick();
		return AppHost.follow(1000);
	}

	private static String statement(Activity about) {
		return ((TextView) about.findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void aboutShowsTheOnlineStatementWithLineBreaksAndGoesBack() throws Exception {
		// A literal backslash-n and a bar both become line breaks, as the assertion below shows.
		Activity about = openAbout("第一行\\n第二行|第三行");
		assertEquals(AboutActivity.class, about.getClass());
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.head_title)).getText().toString());
		assertEquals("第一行\n第二行\n第三行", statement(about));
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutKeepsTheLayoutTextWhenTheStatementIsEmptyOrNull() throws Exception {
		// The layout's own text is read from a fresh inflation, so the comparison holds whatever
		// the layout says.
		String layoutText = ((TextView) View.inflate(AppHost.app(), R.layout.about, null).findViewById(R.id.content))
				.getText().toString();
		assertEquals(layoutText, statement(openAbout("")));
		assertEquals(layoutText, statement(openAbout("null")));
	}

	@Test
	public void feedbackFormRefusesEmptyTextAndKeepsWhatIsSent() throws Exception {
		Activity about = openAbout("");
		View feedback = about.findViewById(R.id.content).getRootView();
		// The last TextView in the screen's tree opens the feedback form.
		views(feedback, TextView.class).get(views(feedback, TextView.class).size() - 1).performClick();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		View content = form.getWindow().getDecorView();
		EditText text = views(content, EditText.class).get(0);
		Button send = views(content, Button.class).get(0);
		send.performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isShowing());

		text.setText("很好用");
		send.performClick();
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The first message sent is stored under feedback_0 in the feedback file.
		assertEquals("很好用", about.getSharedPreferences(UMFeedbackService.FEEDBACK_FILE, Context.MODE_PRIVATE)
				.getString("feedback_0", null));
	}
}
