/*
 * Reads Detail records a page at a time from a read-only SQLite file in the app's databases
 * directory, whose file name includes CustomApplication.Version. The constructor opens the
 * database once, getJokes queries it, and release closes it, so release belongs after the last
 * getJokes.
 */
package com.bralevio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralevio.CustomApplication;
import com.bralevio.bean.Detail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * database operator
 */
public class DbAdapter {
	private SQLiteDatabase sdb = null;
	/**
	 * The trailing space keeps the table name apart from "limit" when the SQL is concatenated.
	 */
	private static final String TAB_JOKE = "content ";
	
	public DbAdapter(Context c) {
		// For example, /data/data/pkg/files becomes /data/data/pkg/databases/.
		String DB_PATH = c.getFilesDir().getAbsolutePath()
				.replace("files", "databases")
				+ File.separator;
		try {
			// If opening fails, the trace is printed and sdb stays null; getJokes then catches the
			// resulting exception and returns an empty list.
			sdb = SQLiteDatabase.openDatabase(DB_PATH + "DB_" + CustomApplication.Version + ".db",
					null, SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public List<Detail> getJokes(int offset, int max) {
		List<Detail> mJokes = new ArrayList<Detail>();
		Cursor cur = null;
		try {
			// SQLite reads "limit a, b" as offset then count, so getJokes(20, 10) returns at most
			// the 21st to 30th rows.
			String sql = "select * from " + TAB_JOKE + " limit ? , ?";
			cur = sdb.rawQuery(sql, new String[] { offset + "", max + "" });
			while (cur != null && cur.moveToNext()) {
				Detail joke = new Detail();
				String title = cur.getString(cur.getColumnIndex("name"));
				String joke_content = cur.getString(cur.getColumnIndex("content"));
				String hasRead = cur.getString(cur.getColumnIndex("hasRead"));
				
				joke.setName(title);
				joke.setContent(joke_content);
				// hasRead is true exactly when the stored string is "0"; a null column throws, and
				// the catch returns only the rows gathered so far.
				joke.setHasRead(hasRead.equals("0"));
				mJokes.add(joke);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return mJokes;
	}


	public void release() {
		try {
			sdb.close();
		} catch (Exception e) {
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}
	}
}
