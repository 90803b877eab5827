/*
 * Exercises the list screen: paging in 25-row pages as the view nears the end, the saved scroll
 * index shared with new and destroyed lists, the guard against a second page read, opening an
 * entry with its interstitial, the closed-version dialog, the offer wall, and the banner rows with
 * their fallback when offline.
 */
package com.bralevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdView;

import com.bralevio.bean.Detail;
import com.bralevio.observer.Observable;
import com.bralevio.qlwangming.R;
import com.bralevio.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends AppTestSupport {

	private static void scrollTo(ListView listView, int position) throws Exception {
		listView.setSelection(position);
		// 300 ms lets a triggered page load finish.
		AppHost.run(300);
	}

	@Test
	public void listLoadsPagesNearTheEndAndKeepsThePosition() throws Exception {
		ListActivity list = openList();
		ListView listView = (ListView) list.findViewById(R.id.listview);
		assertEquals(25, listView.getCount());
		assertEquals("第1条", ((TextView) listView.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("HTML is rendered", "这是第1条的正文。\n第二行：1",
				((TextView) listView.getChildAt(0).findViewById(R.id.content)).getText().toString());
		// shown is how many rows fit on screen, used to place the last visible row.
		int shown = listView.getChildCount();

		// With, say, 8 rows shown, the first visible row is 14 and the last is 21, three rows
		// before the end at 24, so nothing loads; the saved index is the first visible row, 22 - 8
		// = 14.
		scrollTo(listView, 25 - 3 - shown);
		assertEquals("three rows before the end loads nothing", 25, listView.getCount());
		assertEquals(22 - shown, SpUtils.getFromLocal(list, null, "index", -1));
		// One row further the last visible row is two before the end, which loads the next 25.
		scrollTo(listView, 25 - 2 - shown);
		assertEquals(50, listView.getCount());
		scrollTo(listView, 50 - 2 - shown);
		assertEquals(75, listView.getCount());
		// At 75 the next read returns nothing, so the count stays and a toast says there is no
		// more data.
		scrollTo(listView, 75 - 2 - shown);
		assertEquals(75, listView.getCount());
		assertEquals("已经没有更多数据...", ShadowToast.getTextOfLatestToast());

		scrollTo(listView, 7);
		// A new list opens at the saved index 7.
		Activity second = AppHost.start(new Intent(list, ListActivity.class));
		ListView again = (ListView) second.findViewById(R.id.listview);
		AppHost.run(500);
		assertEquals(7, again.getFirstVisiblePosition());

		// Destroyed lists no longer follow the index.
		list.finish();
		second.finish();
		AppHost.run(100);
		Observable.getInstance().notifyIndex(9);
		assertEquals(7, SpUtils.getFromLocal(list, null, "index", -1));
	}

	@Test
	public void aSecondCallWhileAPageLoadsReadsNoPageAgain() throws Exception {
		ListActivity list = openList();
		// The second call comes while the first page read is still running and is ignored, so
		// there are 50 rows, not 75, and row 25 is the 26th entry.
		list.getMore();
		list.getMore();
		AppHost.run(500);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		assertEquals(50, listView.getCount());
		assertEquals("第26条", ((Detail) listView.getItemAtPosition(25)).getName());
	}

	@Test
	public void tappingARowOpensThatEntryWithOneFullScreenInterstitial() throws Exception {
		DetailActivity detail = openEntry(openList(), 1);
		// Position 1 is passed as the index extra.
		assertEquals(1, detail.getIntent().getIntExtra("index", -1));
		assertEquals("第2条", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("第2条", ((TextView) detail.findViewById(R.id.head_title)).getText().toString());
		assertEquals("这是第2条的正文。\n第二行：2", ((TextView) detail.findViewById(R.id.content)).getText().toString());
		// Exactly one dialog is shown: the full-screen interstitial.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("全屏广告", shadowOf(ad).getMessage().toString());
		ad.dismiss();
		AppHost.run(1000);
		assertEquals("the ad reloads on dismissal but the screen shows no second", 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void closedVersionShowsDialogOneThatLeavesTheApp() throws Exception {
		Context app = AppHost.app();
		// A value of 1 under APPVersionCode_1 closes this version, so the list shows dialog 1 from
		// BaseActivity; its button finishes every screen.
		app.getSharedPreferences(MobclickAgent.CONFIG_FILE, Context.MODE_PRIVATE).edit()
				.putString("APPVersionCode_1", "1").commit();
		ListActivity list = openList();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.run(100);
		assertTrue(list.isFinishing());
	}

	@Test
	public void openVersionShowsNoDialog() throws Exception {
		// A value of 0 leaves the version open.
		AppHost.app().getSharedPreferences(MobclickAgent.CONFIG_FILE, Context.MODE_PRIVATE).edit()
				.putString("APPVersionCode_1", "0").commit();
		openList();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void feedButtonShowsTheOfferWall() throws Exception {
		openList().findViewById(R.id.right).performClick();
		AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(wall.isShowing());
		// The wall's message contains its placement id string.
		assertTrue(shadowOf(wall).getMessage().toString().contains("YOUR_DOMOB_WALL_PLACEMENT_ID"));
		wall.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.run(100);
		assertFalse(wall.isShowing());
	}

	@Test
	public void bannersShowOnEveryThirdRowAndFallBackWhenTheFlexibleOneFails() throws Exception {
		ListActivity list = openList();
		ListView listView = (ListView) list.findViewById(R.id.listview);
		RelativeLayout top = (RelativeLayout) list.findViewById(R.id.adcontainer);
		assertEquals(1, views(top, DomobAdView.class).size());
		for (int i = 0; i < 3; i++) {
			View banner = listView.getChildAt(i).findViewById(R.id.banner);
			// Among the first three rows, only the third (i == 2) shows a banner.
			assertEquals(i == 2 ? View.VISIBLE : View.GONE, banner.getVisibility());
		}
		assertEquals(1, views(listView.getChildAt(2), DomobAdView.class).size());
		// Scrolling three rows at a time keeps a banner row at child 2; the recycled row must not
		// gain a second ad view.
		for (int position = 3; position < 24; position += 3) {
			scrollTo(listView, position);
			assertEquals("a recycled row keeps one banner", 1,
					views(listView.getChildAt(2), DomobAdView.class).size());
		}

		goOffline();
		// Offline, the flexible banner fails and a 320x50 banner is added beside it, hence two.
		ListActivity offline = (ListActivity) AppHost.start(new Intent(list, ListActivity.class));
		assertEquals("the 320x50 takes the flexible banner's place", 2,
				views(offline.findViewById(R.id.adcontainer), DomobAdView.class).size());
		Activity detail = AppHost.start(new Intent(list, DetailActivity.class));
		// On the entry screen only the bottom banner gains the fallback.
		assertEquals(1, views(detail.findViewById(R.id.topbanner), DomobAdView.class).size());
		assertEquals(2, views(detail.findViewById(R.id.bottombanner), DomobAdView.class).size());
	}
}
