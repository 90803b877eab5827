/*
 * Checks how the loading screen prepares the database. A first start copies the zipped asset with
 * progress to 100% and extracts DB_10.db. Later starts copy nothing while DB_10.db exists and
 * delete an older DB_9.db, and a splash that fails to load still leads to the list.
 */
package com.bralevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralevio.db.DbAdapter;
import com.bralevio.qlwangming.R;
import com.umeng.common.Log;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class LaunchTest extends AppTestSupport {

	private File databases() {
		// The app's databases directory sits beside its files directory.
		return new File(AppHost.app().getFilesDir().getParentFile(), "databases");
	}

	@Test
	public void firstLaunchCopiesTheDatabaseWithProgressAndOpensTheList() throws Exception {
		// Checked before launch, because the application object has already run.
		assertFalse("the application turned the stand-ins' log off", Log.LOG);
		Activity loading = AppHost.launch();
		AppHost.run(500);
		ViewGroup holder = (ViewGroup) loading.findViewById(R.id.splash_holder);
		// After 500 ms the splash view is in its holder and the copy has reached 100%.
		assertEquals("the splash shows", 1, holder.getChildCount());
		assertEquals(View.VISIBLE, loading.findViewById(R.id.progressLayout).getVisibility());
		assertEquals(100, ((ProgressBar) loading.findViewById(R.id.progressBar)).getProgress());
		assertEquals("100%", ((TextView) loading.findViewById(R.id.text)).getText().toString());
		assertTrue(new File(databases(), "DB_10.zip").exists());
		assertTrue(new File(databases(), "DB_10.db").exists());

		Activity list = AppHost.follow(5000);
		assertEquals("the splash is gone", 0, holder.getChildCount());
		assertTrue(loading.isFinishing());
		assertEquals(ListActivity.class, list.getClass());
		assertEquals(25, ((ListView) list.findViewById(R.id.listview)).getCount());
	}

	@Test
	public void laterLaunchCopiesNothingAndReplacesAnOlderDatabase() throws Exception {
		AppHost.launch();
		AppHost.follow(5000);
		File zip = new File(databases(), "DB_10.zip");
		File db10 = new File(databases(), "DB_10.db");
		// With the zip deleted, the checks below show whether a later start copies it again.
		assertTrue(zip.delete());

		// DB_10.db is there: nothing is copied, and an older DB_9.db beside it is deleted.
		File db9 = new File(databases(), "DB_9.db");
		// An empty DB_9.db file is enough to be treated as older.
		new FileOutputStream(db9).close();
		Activity loading = AppHost.launch();
		assertEquals(ListActivity.class, AppHost.follow(5000).getClass());
		assertEquals("no progress without a copy", View.INVISIBLE,
				loading.findViewById(R.id.progressLayout).getVisibility());
		assertFalse(zip.exists());
		assertFalse(db9.exists());

		// Only the older DB_9.db: the asset is copied again, and DB_9.db goes at the next start.
		assertTrue(db10.renameTo(db9));
		AppHost.launch();
		assertEquals(ListActivity.class, AppHost.follow(5000).getClass());
		assertTrue(zip.exists());
		assertTrue(db10.exists());
		// At this start both files exist, so the older one is deleted.
		AppHost.launch();
		AppHost.follow(5000);
		assertFalse(db9.exists());
		assertTrue(db10.exists());
	}

	@Test
	public void aSplashThatFailsToLoadStillOpensTheList() throws Exception {
		// Without a network the splash fails to load.
		goOffline();
		AppHost.launch();
		assertEquals(ListActivity.class, AppHost.follow(5000).getClass());
	}

	@Test
	public void releasingADatabaseThatFailedToOpenThrowsNothing() {
		// A DbAdapter made on the application; release must not throw.
		new DbAdapter(AppHost.app()).release();
	}
}
