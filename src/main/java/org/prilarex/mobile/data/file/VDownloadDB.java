/*
 * Keeps a SQLite table that maps each downloaded URL to its cached file path. VDownloader,
 * DownloadTask and DownloadPoolTask use it as the cache index, and each access is serialized on
 * this instance.
 */
package org.prilarex.mobile.data.file;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.prilarex.mobile.data.db.AVDBOperator;

public class VDownloadDB extends AVDBOperator {

	private static final String DB_NAME = "DownloadDB";
	private static final int VERSION = 1;

	/**
	 * Because url is the primary key, the table holds at most one path per URL.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE record (url VARCHAR PRIMARY KEY, path VARCHAR);";
	/**
	 * REPLACE overwrites an existing row for the same URL, so re-recording a URL keeps only the
	 * newest path.
	 */
	private static final String SQL_ADD_RECORD = "REPLACE INTO record (url, path) VALUES (?, ?);";
	private static final String SQL_DELETE_RECORD = "DELETE FROM record WHERE url=?;";
	private static final String SQL_GET_RECORD_PATH = "SELECT path FROM record WHERE url=?;";

	public VDownloadDB(Context context) {
		super(context, DB_NAME, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public synchronized void addRecord(String url, String path) {
		getProcessor().replace(SQL_ADD_RECORD, new Object[] { url, path });
	}

	public synchronized void deleteRecord(String url) {
		getProcessor().delete(SQL_DELETE_RECORD, new Object[] { url });
	}

	public synchronized String getPath(String url) {
		// A one-element array lets DownloadRecordReader pass the value back out of its callback.
		// It stays null when the URL has no row, which the callers treat as not cached.
		final String[] result = new String[1];
		getProcessor().select(SQL_GET_RECORD_PATH, new Object[] { url }, new DownloadRecordReader(this, result));
		return result[0];
	}
}
