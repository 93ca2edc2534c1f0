/*
 * Keeps one value: read stores readValue's result and returns true, which stops select after the
 * first row.
 */
package org.prilarex.mobile.data.db;

import android.database.Cursor;

public abstract class AVDBSingleQueryReader<T> implements IVDBQueryReader {
	private T mValue;

	@Override
	public boolean read(int index, Cursor cursor) {
		mValue = readValue(cursor);
		return true;
	}

	protected abstract T readValue(Cursor cursor);

	public T getValue() {
		return mValue;
	}
}
