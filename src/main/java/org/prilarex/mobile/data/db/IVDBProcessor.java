/*
 * Contract for running SQL on one SQLiteDatabase: raw statements, selects handed row by row to a
 * reader, single-number queries, writes and explicit transactions. A beginTransaction call is
 * meant to end with commit or rollback.
 */
package org.prilarex.mobile.data.db;

import android.database.sqlite.SQLiteDatabase;

public interface IVDBProcessor {
	public SQLiteDatabase getDatabase();

	public void execSQL(String sql, Object[] args);

	public boolean select(String sql, Object[] args, IVDBQueryReader getter);

	public long selectLong(String sql, Object[] args);

	public long selectCount(String sql, Object[] args);

	public long selectMax(String sql, Object[] args);

	public long insert(String sql, Object[] args);

	public void update(String sql, Object[] args);

	public void replace(String sql, Object[] args);

	public void delete(String sql, Object[] args);

	public boolean hasData(String sql, Object[] args);

	public void beginTransaction();

	public void commit();

	public void rollback();

	public void close();
}
