/*
 * Launches the app, lets AppHost follow it for up to ten seconds to the next screen, then prints
 * the header's texts and each row that the list has laid out.
 */
package com.bralevio;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevio.qlwangming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine: launches it in Robolectric from the launcher, follows it to the
 * list, and prints the screen it reaches. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity loading = AppHost.launch();
		System.out.println("== " + loading.getClass().getSimpleName());
		Activity screen = AppHost.follow(10000);
		if (screen == null) {
			System.out.println("the app opened no further screen");
			return;
		}
		System.out.println("== " + screen.getClass().getSimpleName());
		// The header texts are the siblings of head_title; each child is cast to TextView.
		ViewGroup header = (ViewGroup) screen.findViewById(R.id.head_title).getParent();
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < header.getChildCount(); i++) {
			line.append("[").append(((TextView) header.getChildAt(i)).getText()).append("] ");
		}
		System.out.println(line);
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// The child count covers only the rows laid out on screen, while getCount is every row the
		// adapter holds.
		System.out.println(list.getChildCount() + " rows shown of " + list.getCount());
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
			TextView content = (TextView) list.getChildAt(i).findViewById(R.id.content);
			// Newlines in the rendered body are joined with a slash to keep each row on one
			// printed line.
			System.out.println("- " + title.getText() + ": " + content.getText().toString().replace("\n", " / "));
		}
	}
}
