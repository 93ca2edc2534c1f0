/*
 * Reads the result of VDownloadDB's path query by copying the first column of a row into the
 * caller's one-element array.
 */
package org.prilarex.mobile.data.file;

import android.database.Cursor;

import org.prilarex.mobile.data.db.IVDBQueryReader;

class DownloadRecordReader implements IVDBQueryReader {

	final VDownloadDB db;
	final String[] result;

	DownloadRecordReader(VDownloadDB db, String[] result) {
		this.db = db;
		this.result = result;
	}

	@Override
	public boolean read(int position, Cursor cursor) {
		// Each row visited overwrites slot 0, so the last row read wins. If no row is visited, the
		// slot keeps its null.
		result[0] = cursor.getString(0);
		return true;
	}
}
