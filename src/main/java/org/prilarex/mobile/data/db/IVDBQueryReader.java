/*
 * Callback that select calls with each row's zero-based index and the cursor.
 */
package org.prilarex.mobile.data.db;

import android.database.Cursor;

public interface IVDBQueryReader {
	/*
	 * 返回true, 表示结束读取
	 */
	public boolean read(int index, Cursor cursor);
}
