/*
 * Runs every operation on the one SQLiteDatabase given at construction. Reads use rawQuery with
 * string arguments and close their cursor. Writes all go through execSQL. Count, max and existence
 * checks reuse selectLong.
 */
package org.prilarex.mobile.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VDBProcessor implements IVDBProcessor {
	/**
	 * Converts arguments with toString and keeps nulls; a null or empty array gives null, so
	 * rawQuery binds nothing. Example: {5, null} becomes {"5", null}.
	 */
	public static String[] objArr2StrArr(Object[] args) {
		String[] strArgs = null;
		if (args != null && args.length > 0) {
			strArgs = new String[args.length];
			for (int i = 0; i < args.length; i++) {
				Object obj = args[i];
				strArgs[i] = obj == null ? null : obj.toString();
			}
		}
		return strArgs;
	}

	private SQLiteDatabase mDatabase;

	public VDBProcessor(SQLiteDatabase db) {
		mDatabase = db;
	}

	protected boolean hasDatabase() {
		return mDatabase != null;
	}

	@Override
	public SQLiteDatabase getDatabase() {
		return mDatabase;
	}

	@Override
	public void execSQL(String sql, Object[] args) {
		// A null array uses the one-argument execSQL, for statements with no placeholders.
		if (args == null) {
			getDatabase().execSQL(sql);
		} else {
			getDatabase().execSQL(sql, args);
		}
	}

	@Override
	public boolean select(String sql, Object[] args, IVDBQueryReader getter) {
		boolean result = false;
		boolean end = false;
		int index = 0;
		Cursor cursor = getDatabase().rawQuery(sql, objArr2StrArr(args));
		// result turns true on the first row whatever the reader returns; with no reader the loop
		// stops once a row is known to exist.
		while (cursor.moveToNext()) {
			result = true;
			if (getter != null) {
				end = getter.read(index, cursor);
				if (end) {
					break;
				}
				index++;
			} else {
				break;
			}
		}
		cursor.close();
		return result;
	}

	@Override
	public long selectLong(String sql, Object[] args) {
		// Stays -1 when the query yields no row.
		long result = -1;
		Cursor cursor = getDatabase().rawQuery(sql, objArr2StrArr(args));
		if (cursor.moveToNext()) {
			result = cursor.getLong(0);
		}
		cursor.close();
		return result;
	}

	@Override
	public long selectCount(String sql, Object[] args) {
		return selectLong(sql, args);
	}

	@Override
	public long selectMax(String sql, Object[] args) {
		return selectLong(sql, args);
	}

	@Override
	public long insert(String sql, Object[] args) {
		execSQL(sql, args);
		// last_insert_rowid is per connection, so it must run on this database right after the
		// insert.
		return selectLong("SELECT last_insert_rowid();", null);
	}

	@Override
	public void update(String sql, Object[] args) {
		execSQL(sql, args);
	}

	@Override
	public void replace(String sql, Object[] args) {
		execSQL(sql, args);
	}

	@Override
	public void delete(String sql, Object[] args) {
		execSQL(sql, args);
	}

	@Override
	public boolean hasData(String sql, Object[] args) {
		return selectCount(sql, args) != 0;
	}

	@Override
	public void beginTransaction() {
		getDatabase().beginTransaction();
	}

	@Override
	public void commit() {
		if (hasDatabase()) {
			// Marking success before endTransaction commits the changes; rollback skips this mark,
			// so its endTransaction discards them.
			mDatabase.setTransactionSuccessful();
			mDatabase.endTransaction();
		}
	}

	@Override
	public void rollback() {
		if (hasDatabase()) {
			mDatabase.endTransaction();
		}
	}

	@Override
	public void close() {
		if (hasDatabase()) {
			mDatabase.close();
		}
	}
}
