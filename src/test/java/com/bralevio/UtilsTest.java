/*
 * Robolectric tests of two helpers: ToastUtil, whose toasts are skipped while their id is still
 * busy, checked by moving the main looper's clock in exact steps, and ContextUtils, whose manifest
 * reads and app and URL launches are checked through the intents Robolectric records.
 */
package com.bralevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevio.utils.ContextUtils;
import com.bralevio.utils.ToastUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class UtilsTest extends AppTestSupport {

	/**
	 * Moves the paused main looper's clock forward by millis and runs the tasks that fall due, so
	 * an id can be freed on time without real waiting.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void toastsWithABusyIdAreSkippedUntilTheIdIsReleased() {
		Application app = AppHost.app();
		ToastUtil.toastLong(app, "long", 1);
		ToastUtil.toastShort(app, "short", 1);
		// At 3999 ms the long toast still holds id 1, so this second long toast is skipped; one
		// more millisecond, at 4000 ms, frees it and the count goes from 1 to 2.
		idle(3999);
		ToastUtil.toastLong(app, "long", 1);
		assertEquals(1, ShadowToast.shownToastCount());
		idle(1);
		ToastUtil.toastShort(app, "short", 1);
		assertEquals(2, ShadowToast.shownToastCount());
		idle(2000);
		// At 6000 ms the short toast shown at 4000 ms has freed id 1, so this view toast with 3000
		// ms shows, and the toast with id 2 never waits; the count reaches 4.
		ToastUtil.showToast(app, 1, new TextView(app), 3000, Gravity.CENTER);
		ToastUtil.toastShort(app, "other id", 2);
		assertEquals(4, ShadowToast.shownToastCount());
		// The 3000 ms view toast still holds id 1 at 3999 ms and frees it only at 4000 ms, the
		// same span as a long toast.
		idle(3999);
		ToastUtil.showToast(app, 1, new TextView(app), Toast.LENGTH_SHORT, Gravity.CENTER);
		assertEquals(4, ShadowToast.shownToastCount());
		idle(1);
		ToastUtil.showToast(app, 1, new TextView(app), Toast.LENGTH_SHORT, Gravity.CENTER);
		assertEquals(5, ShadowToast.shownToastCount());
	}

	@Test
	public void contextUtilsReadsTheManifestAndStartsAppsAndUrls() throws Exception {
		Application app = AppHost.app();
		Activity about = AppHost.start(new Intent(app, AboutActivity.class));
		assertEquals(1, ContextUtils.getVersion(app));
		assertEquals("1", ContextUtils.getVersionStr(app));
		assertEquals("1.0", ContextUtils.getVersionName(app));
		assertEquals("qlwangming", ContextUtils.getAppLabel(app));
		assertNotNull(ContextUtils.getAppIcon(app));
		assertNull(ContextUtils.getContext(app, "no.such.app"));
		assertNotNull(ContextUtils.getContext(app, app.getPackageName()));

		ContextUtils.startApp(app, app.getPackageName());
		assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		ContextUtils.loadApp(about, "");
		// getNextStartedActivity removes the intent it returns, so null here means the empty URL
		// started nothing and is not left over from startApp.
		assertNull(shadowOf(app).getNextStartedActivity());
		ContextUtils.loadApp(about, "http://localhost/");
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/"), view.getData());
	}
}
