package com.bralevio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevio.observer.Observable;
import com.bralevio.utils.ActivityManager;
import com.bralevio.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Each test starts the app anew: the singletons that a real process would lose are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@Before
	public void clearSingletons() throws Exception {
		setStatic(Observable.class, "observer", null);
		setStatic(ActivityManager.class, "instance", null);
		setStatic(ToastUtil.class, "mHandler", null);
		((Map<?, ?>) getStatic(ToastUtil.class, "tMap")).clear();
	}

	@After
	public void letThreadsEnd() throws Exception {
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	private static Field field(Class<?> cls, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object getStatic(Class<?> cls, String name) throws Exception {
		return field(cls, name).get(null);
	}

	static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		field(cls, name).set(null, value);
	}
}
