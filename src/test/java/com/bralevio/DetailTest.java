/*
 * Walks through the entry screen as a user would: paging with pre and next and their slide
 * animations, the interstitial on the entry opened from the list and on every fifth entry, loading
 * more rows when next is pressed on the last loaded entry, copying, sharing, going back to the
 * list at the entry left, and the action bar's share and account switches. Each test opens the
 * list anew through AppTestSupport.
 */
package com.bralevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevio.qlwangming.R;
import com.bralevio.utils.SpUtils;
import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.view.ActionBarView;
import com.umeng.socialize.view.wigets.SwitchImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTestSupport {

	private static String title(Activity detail) {
		return ((TextView) detail.findViewById(R.id.head_title)).getText().toString();
	}

	/**
	 * Dismisses the interstitial that opens with an entry, so later dialog lookups see only new
	 * dialogs.
	 */
	private static void closeAd() throws Exception {
		ShadowDialog.getLatestDialog().dismiss();
		AppHost.run(100);
	}

	@Test
	public void pagingSlidesToTheNeighboursLoadsMoreAtTheLastAndShowsEveryFifthInterstitial() throws Exception {
		ListActivity list = openList();
		DetailActivity first = openEntry(list, 0);
		closeAd();
		// On the first entry, pre only shows a toast and the screen stays.
		first.findViewById(R.id.pre).performClick();
		assertEquals("已经是第一条了...", ShadowToast.getTextOfLatestToast());
		assertFalse(first.isFinishing());

		first.findViewById(R.id.next).performClick();
		// Next and pre each set their own enter and exit animation pair, mirrored between the two.
		assertEquals(R.anim.main_translatex100to0, shadowOf(first).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.main_translatex0tof100, shadowOf(first).getPendingTransitionExitAnimationResourceId());
		Activity second = AppHost.follow(1000);
		// Moving on finishes the old entry, and AppHost.follow destroys it.
		assertTrue(first.isDestroyed());
		assertEquals("第2条", title(second));
		second.findViewById(R.id.pre).performClick();
		assertEquals(R.anim.main_translatexf100to0, shadowOf(second).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.main_translatex0to100, shadowOf(second).getPendingTransitionExitAnimationResourceId());
		assertEquals("第1条", title(AppHost.follow(1000)));
		// Paging to a neighbour shows no interstitial; only the entry opened from the list did.
		assertEquals("one interstitial so far: the one of the entry opened from the list", 1,
				ShadowDialog.getShownDialogs().size());

		// Index 3 is the fourth entry; starting it directly adds no dialog.
		DetailActivity fourth = (DetailActivity) AppHost.start(new Intent(list, DetailActivity.class).putExtra("index", 3));
		AppHost.run(1000);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// From index 3, next opens index 4, the fifth entry, which shows the 300x250 interstitial.
		fourth.findViewById(R.id.next).performClick();
		AppHost.follow(1000);
		assertEquals("the fifth entry shows the 300x250 one", "300x250 广告",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		closeAd();

		// Index 24 is the last of the first 25 rows, so next there first loads the next page into
		// the list instead of opening an entry.
		DetailActivity last = (DetailActivity) AppHost.start(new Intent(list, DetailActivity.class).putExtra("index", 24));
		last.findViewById(R.id.next).performClick();
		AppHost.run(500);
		assertEquals("the list shows the rows loaded", 50, ((ListView) list.findViewById(R.id.listview)).getCount());
		// Once the page is loaded, next opens the 26th entry.
		last.findViewById(R.id.next).performClick();
		assertEquals("第26条", title(AppHost.follow(1000)));
	}

	@Test
	public void leavingWhileMoreRowsLoadStillAddsThemAndThenClosesTheDatabase() throws Exception {
		ListActivity list = openList();
		DetailActivity last = (DetailActivity) AppHost.start(new Intent(list, DetailActivity.class).putExtra("index", 24));
		// Reaches the adapter's open database by reflection to hold its monitor.
		SQLiteDatabase db = (SQLiteDatabase) get(get(last, "mDbAdapter"), "sdb");
		// The reader waits for the database's lock until the screen has gone.
		synchronized (db) {
			last.findViewById(R.id.next).performClick();
			last.findViewById(R.id.back).performClick();
			AppHost.run(100);
			// The screen is gone while the read is still blocked.
			assertTrue(last.isDestroyed());
		}
		AppHost.run(500);
		// After the lock is released the rows still reach the list and the database closes.
		assertEquals(50, ((ListView) list.findViewById(R.id.listview)).getCount());
		assertFalse(db.isOpen());
	}

	@Test
	public void longPressCopiesTitleBlankLineAndBody() throws Exception {
		// Row 2 is the third entry.
		DetailActivity detail = openEntry(openList(), 2);
		closeAd();
		ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		detail.findViewById(R.id.content_layout).performLongClick();
		// Item 1 leaves the clipboard empty; item 0 copies.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertFalse(clipboard.hasPrimaryClip());

		detail.findViewById(R.id.content_layout).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The copied text is the title, a blank line, then the rendered body.
		assertEquals("第3条\n\n这是第3条的正文。\n第二行：3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("文本已复制到剪切板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareHandsThePlainTextToTheChooser() throws Exception {
		DetailActivity detail = openEntry(openList(), 0);
		detail.findViewById(R.id.right).performClick();
		Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Sharing sends the body alone, without the title.
		assertEquals("这是第1条的正文。\n第二行：1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backButtonAndBackKeyReturnToTheListAtTheEntryLeft() throws Exception {
		ListActivity list = openList();
		ListView listView = (ListView) list.findViewById(R.id.listview);
		DetailActivity detail = openEntry(list, 0);
		closeAd();
		detail.findViewById(R.id.next).performClick();
		Activity second = AppHost.follow(1000);
		second.findViewById(R.id.next).performClick();
		Activity third = AppHost.follow(1000);
		// The list is scrolled away so that going back must move it to the entry left, index 2.
		listView.setSelection(0);
		AppHost.run(200);
		third.findViewById(R.id.back).performClick();
		AppHost.run(200);
		assertTrue(third.isDestroyed());
		assertFalse(list.isFinishing());
		assertEquals(2, listView.getFirstVisiblePosition());
		// The index is also saved to the default preferences.
		assertEquals(2, SpUtils.getFromLocal(list, null, "index", -1));

		DetailActivity again = openEntry(list, 4);
		// dispatchKeyEvent returns true, so the screen consumes the back key.
		assertTrue(again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AppHost.run(200);
		assertTrue(again.isDestroyed());
		assertEquals(4, SpUtils.getFromLocal(list, null, "index", -1));
	}

	@Test
	public void actionBarSharesAndItsUserCenterSwitchesAPlatformOnAndPutsTheSwitchBackOffline() throws Exception {
		DetailActivity detail = openEntry(openList(), 0);
		closeAd();
		ViewGroup root = (ViewGroup) detail.findViewById(R.id.root);
		// The action bar is the last child added to the root.
		ActionBarView bar = (ActionBarView) root.getChildAt(root.getChildCount() - 1);
		// Button 0 shares the body; button 1 opens the user center.
		views(bar, Button.class).get(0).performClick();
		Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("这是第1条的正文。\n第二行：1",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		views(bar, Button.class).get(1).performClick();
		AlertDialog center = ShadowAlertDialog.getLatestAlertDialog();
		// The row is the parent of the first switch and holds that switch and its icon.
		ViewGroup row = (ViewGroup) views(center.getWindow().getDecorView(), SwitchImageView.class).get(0).getParent();
		SwitchImageView on = views(row, SwitchImageView.class).get(0);
		ImageView icon = views(row, ImageView.class).get(0);
		on.performClick();
		assertTrue(on.isChecked());
		assertFalse(on.a);
		assertEquals(android.R.drawable.presence_online, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Offline, switching off fails and the switch is put back on; the switch in the third
		// child of the row's parent fails to switch on and stays off.
		goOffline();
		on.performClick();
		assertTrue("signing out failed: ak put the switch back on", on.isChecked());
		SwitchImageView off = views(((ViewGroup) row.getParent()).getChildAt(2), SwitchImageView.class).get(0);
		off.performClick();
		assertFalse("signing in failed: ae put the switch back off", off.isChecked());
		assertFalse(off.a);
	}
}
