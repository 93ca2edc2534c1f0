/*
 * Base for SQLiteOpenHelper subclasses that run caller-supplied SQL for model objects through a
 * processor created on first use over the writable database. Each model method sends its SQL to
 * that processor. The arguments come from VDBModelSetter.fillArgs, built from a model, its fields
 * and the extra args. Selects read rows back through a VDBModelGetter. close drops the processor,
 * so the next call builds one again.
 */
package org.prilarex.mobile.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import org.prilarex.model.IVModel;

public abstract class AVDBOperator extends SQLiteOpenHelper {
	/**
	 * Cached processor: null until the first getProcessor call and again after close.
	 */
	private IVDBProcessor mProcessor;

	public AVDBOperator(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public IVDBProcessor getProcessor() {
		if (mProcessor == null) {
			mProcessor = new VDBProcessor(getWritableDatabase());
		}
		return mProcessor;
	}

	/**
	 * Returns the model when the query matched at least one row, or when model.isObject() is false
	 * even with no row; null only when no row matched and isObject() is true.
	 */
	public <T extends IVModel> T selectModel(T model, Object[] fields,
			String sql, Object[] args) {
		VDBModelGetter getter = new VDBModelGetter(model, fields);
		if (getProcessor().select(sql, args, getter) || !model.isObject()) {
			return model;
		} else {
			return null;
		}
	}

	/**
	 * Same rule, but the bound arguments come from whereModel and whereFields, not from the model
	 * being filled.
	 */
	public <T extends IVModel> T selectModel(T model, Object[] fields,
			IVModel whereModel, Object[] whereFields, String sql, Object[] args) {
		VDBModelGetter getter = new VDBModelGetter(model, fields);
		if (getProcessor().select(sql, VDBModelSetter.fillArgs(
				whereModel, whereFields, args), getter) || !model.isObject()) {
			return model;
		} else {
			return null;
		}
	}

	/**
	 * Returns the rowid that the processor reads back after the statement runs.
	 */
	public long insertModel(IVModel model, Object[] fields, String sql,
			Object[] args) {
		return getProcessor().insert(sql,
				VDBModelSetter.fillArgs(model, fields, args));
	}

	public void updateModel(IVModel model, Object[] fields, String sql,
			Object[] args) {
		getProcessor().update(sql,
				VDBModelSetter.fillArgs(model, fields, args));
	}

	public void replaceModel(IVModel model, Object[] fields, String sql,
			Object[] args) {
		getProcessor().replace(sql,
				VDBModelSetter.fillArgs(model, fields, args));
	}

	public void deleteModel(IVModel model, Object[] fields, String sql,
			Object[] args) {
		getProcessor().delete(sql,
				VDBModelSetter.fillArgs(model, fields, args));
	}

	/**
	 * True when the first column of the first row is nonzero, so sql should be a count-style
	 * query.
	 */
	public boolean hasModel(IVModel model, Object[] fields, String sql,
			Object[] args) {
		return getProcessor().hasData(sql,
				VDBModelSetter.fillArgs(model, fields, args));
	}

	@Override
	public synchronized void close() {
		super.close();
		// Forgets the processor bound to the closed database so getProcessor builds a new one.
		mProcessor = null;
	}
}
