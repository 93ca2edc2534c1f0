/*
 * Keeps a SQLite table mapping an image URL to a local file path, shared through the single
 * instance that getInstance creates.
 */
package com.mibetra.mobile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.prilarex.mobile.data.db.AVDBOperator;

public class BitmapPathDb extends AVDBOperator {

	public static BitmapPathDb getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapPathDb(context);
		}
		return instance;
	}

	private BitmapPathDb(Context context) {
		super(context, "VLoadBitmapDB", 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE record (url VARCHAR PRIMARY KEY, path VARCHAR);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * REPLACE overwrites the row when the URL is already stored, so each URL keeps only its latest
	 * path.
	 */
	public void putPath(String url, String path) {
		getProcessor().replace("REPLACE INTO record (url, path) VALUES (?, ?);",
				new Object[] { url, path });
	}

	/**
	 * The reader writes into a one-element array; if no row matches, ret[0] stays null and null is
	 * returned.
	 */
	public String getPath(String url) {
		final String[] ret = new String[1];
		getProcessor().select("SELECT path FROM record WHERE url=?;",new String[] {url},
				new PathQueryReader(this,ret));
		return ret[0];
	}

	/**
	 * Deletes every row and drops the shared instance, so the next getInstance builds a new one.
	 */
	public void clear() {
		getProcessor().execSQL("delete from record;", null);
		instance = null;
	}

	private static BitmapPathDb instance;

}
