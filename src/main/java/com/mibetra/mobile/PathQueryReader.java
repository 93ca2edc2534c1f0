/*
 * Query callback for BitmapPathDb.getPath that copies the first column of the row it is handed
 * into the caller's one-element array and returns true.
 */
package com.mibetra.mobile;

import android.database.Cursor;

import org.prilarex.mobile.data.db.IVDBQueryReader;

class PathQueryReader implements IVDBQueryReader {

	PathQueryReader(BitmapPathDb owner, String[] result) {
		this.owner = owner;
		this.result = result;
	}
	final BitmapPathDb owner;
	final String[] result;
	
	@Override
	public boolean read(int index, Cursor cursor) {
		result[0] = cursor.getString(0);
		return true;
	}

}
