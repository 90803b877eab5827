/*
 * One lazily created instance owns the list; BaseActivity adds each screen on create and removes
 * it on destroy.
 */
package com.bralevio.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, so that the screens above one of them can be finished at once.
 */
public class ActivityManager {
	private static ActivityManager instance;
	private final List<Activity> activityStack = new ArrayList<Activity>();

	private ActivityManager() {
	}

	public static ActivityManager getScreenManager() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void popActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * Finishes every activity on the stack that is not of the class cls.
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		// Iterates a copy because popActivity removes from activityStack during the loop; a null
		// cls matches no class, so every activity is finished.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.getClass().equals(cls)) {
				activity.finish();
				popActivity(activity);
			}
		}
	}
}
