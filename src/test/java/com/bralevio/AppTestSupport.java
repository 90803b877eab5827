/*
 * Resets the static state that outlives an activity before each test: the observable and activity
 * stack singletons, the toast handler and map, and AppHost's live controllers. After each test it
 * drains background work. Helpers open the list from the launcher, open an entry by tapping a row,
 * cut the network, search view trees and reach private fields by reflection.
 */
package com.bralevio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bralevio.qlwangming.R;

import com.bralevio.observer.Observable;
import com.bralevio.utils.ActivityManager;
import com.bralevio.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each test starts the app anew: the singletons that a real process would lose are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@Before
	public void clearSingletons() throws Exception {
		setStatic(Observable.class, "instance", null);
		setStatic(ActivityManager.class, "instance", null);
		setStatic(ToastUtil.class, "mHandler", null);
		((Map<?, ?>) getStatic(ToastUtil.class, "tMap")).clear();
		((List<?>) getStatic(AppHost.class, "live")).clear();
	}

	@After
	public void letThreadsEnd() throws Exception {
		// A real sleep lets background threads post their results, and five idle seconds run them,
		// so nothing spills into the next test.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	static ListActivity openList() throws Exception {
		AppHost.launch();
		return (ListActivity) AppHost.follow(5000);
	}

	/**
	 * Taps the row at position of the list and follows the app to the entry it opens.
	 */
	static DetailActivity openEntry(ListActivity list, int position) throws Exception {
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// Scrolling first makes sure the row is laid out; its child index is the position minus
		// the first visible one, so position 4 with row 2 on top is child 2.
		listView.setSelection(position);
		AppHost.run(200);
		listView.performItemClick(listView.getChildAt(position - listView.getFirstVisiblePosition()), position, position);
		return (DetailActivity) AppHost.follow(1000);
	}

	static void goOffline() {
		shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/**
	 * Depth-first, parents before children, so index 0 is the first match in layout order.
	 */
	static <T extends View> List<T> views(View root, Class<T> cls) {
		List<T> found = new ArrayList<T>();
		if (cls.isInstance(root)) {
			found.add(cls.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
			}
		}
		return found;
	}

	private static Field field(Class<?> cls, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object get(Object obj, String name) throws Exception {
		// Looks only in the runtime class's own declared fields, not in its superclasses.
		return field(obj.getClass(), name).get(obj);
	}

	static Object getStatic(Class<?> cls, String name) throws Exception {
		return field(cls, name).get(null);
	}

	static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		field(cls, name).set(null, value);
	}
}
