/*
 * Every activity is built through start, which records its controller in live; run advances the
 * main looper in 100 ms steps and tears down any recorded activity that has finished, and follow
 * polls the intents the app has started and hands the next one to start. Callers go through launch
 * or start first, then run or follow.
 */
package com.bralevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric as Android would: starts the manifest's launcher activity, runs the
 * main looper while the app's threads work, builds each activity that the app asks for, and
 * destroys each one that finishes.
 */
public class AppHost {
	/**
	 * Shared by every test in the process; AppTestSupport clears it before each test.
	 */
	private static final List<ActivityController<? extends Activity>> live = new ArrayList<ActivityController<? extends Activity>>();

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Starts the activity that the manifest names as the launcher.
	 */
	public static Activity launch() throws Exception {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/**
	 * Builds the activity that the intent names, and takes it to resumed and visible.
	 */
	public static Activity start(Intent intent) throws Exception {
		// The intent must name an explicit component class.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		live.add(controller);
		return controller.get();
	}

	/**
	 * Runs the main looper and lets the app's threads work for millis of app time; an activity
	 * that has finished is destroyed.
	 */
	public static void run(long millis) throws InterruptedException {
		// millis is rounded up to whole 100 ms steps: run(250) idles 300 ms.
		for (long t = 0; t < millis; t += 100) {
			// A short real sleep gives background threads time to post back to the looper.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (ActivityController<? extends Activity> controller : new ArrayList<ActivityController<? extends Activity>>(live)) {
				if (controller.get().isFinishing()) {
					live.remove(controller);
					// Driving pause, stop and destroy makes onDestroy run, which pops the activity
					// from ActivityManager's stack.
					controller.pause().stop().destroy();
				}
			}
		}
	}

	/**
	 * Runs the app for at most maxMillis until it asks for an activity, and starts that one; null
	 * when it asks for none.
	 */
	public static Activity follow(long maxMillis) throws Exception {
		for (long t = 0; t < maxMillis; t += 100) {
			run(100);
			Intent next = shadowOf(app()).getNextStartedActivity();
			if (next != null) {
				Activity activity = start(next);
				// The new screen gets 500 ms more of looper time before it is returned.
				run(500);
				return activity;
			}
		}
		return null;
	}
}
