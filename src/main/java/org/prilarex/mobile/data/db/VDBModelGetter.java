/*
 * Maps one database cursor row onto a model by acting as the field source the model reads from.
 * read() stores the cursor and rewinds the column position to zero. The field layout is then
 * walked, and each field id is marked on this getter before the model is asked to assign it.
 * Scalar fields pull the value at the current column, then move one column on. A field id followed
 * by an array builds a child model from the next columns, in order, and hands it over as a model
 * value.
 */
package org.prilarex.mobile.data.db;

import android.database.Cursor;

import org.prilarex.model.AVField;
import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVModel;
import org.prilarex.utils.base.VBaseValue;

public class VDBModelGetter extends AVField implements IVDBQueryReader,
		IVFieldGetter {
	private IVModel mModel;
	/**
	 * Field layout: integer field ids, each optionally followed by an Object[] layout for a child
	 * model.
	 */
	private Object[] mFields;

	private Cursor mCursor;
	/**
	 * Cursor column read by the getters; advanced only after each scalar field.
	 */
	private int mIndex;
	private IVModel mChildModel;

	public VDBModelGetter(IVModel model, Object[] fields) {
		mModel = model;
		mFields = fields;
	}

	public void moveFirst() {
		mIndex = 0;
	}

	public void moveNext() {
		mIndex++;
	}

	/**
	 * Example: {1, 2, {3, 4}, 5} fills field 1 from column 0 and child fields 3 and 4 from columns
	 * 1 and 2. The child goes into field 2, and field 5 is filled from column 3. Entries that are
	 * not integers and do not follow one are ignored.
	 */
	public void assignModel(IVModel model, Object[] fields) {
		int len = fields.length;
		int last = len - 1;
		for (int i = 0; i < len; i++) {
			Object obj = fields[i];
			if (obj instanceof Integer) {
				int query = ((Integer) obj).intValue();
				if (i < last) {
					obj = fields[i + 1];
					if (obj instanceof Object[]) {
						IVModel childModel = model.createModel(false, query,
								true);
						assignModel(childModel, (Object[]) obj);
						// The recursion has already consumed the child's columns, so the child is
						// set as this getter's model value only afterwards.
						reset(false, query, null, childModel);
						model.assignField(this);
						i++;
						continue;
					}
				}
				reset(false, query, null, null);
				model.assignField(this);
				// Only scalars advance the column, because child columns were advanced inside the
				// recursion.
				moveNext();
			}
		}
	}

	/**
	 * Object models are filled in place. For other models, the row becomes a child model stored at
	 * the given index.
	 */
	@Override
	public boolean read(int index, Cursor cursor) {
		mCursor = cursor;
		this.moveFirst();
		if (mModel.isObject()) {
			assignModel(mModel, mFields);
		} else {
			IVModel childModel = mModel.createModel(true, index, true);
			assignModel(childModel, mFields);
			reset(true, index, null, childModel);
			mModel.assignField(this);
		}
		return mModel.isObject();
	}

	@Override
	public int getIntValue() {
		return mCursor.getInt(mIndex);
	}

	@Override
	public long getLongValue() {
		return mCursor.getLong(mIndex);
	}

	@Override
	public float getFloatValue() {
		return mCursor.getFloat(mIndex);
	}

	@Override
	public double getDoubleValue() {
		return mCursor.getDouble(mIndex);
	}

	@Override
	public boolean getBooleanValue() {
		// Booleans are stored as integers, and any nonzero value reads as true.
		return mCursor.getInt(mIndex) != 0;
	}

	@Override
	public Object getObjectValue() {
		throw new VDBException("VDBModelGetter不支持该方法");
	}

	@Override
	public VBaseValue getBaseValue() {
		throw new VDBException("VDBModelGetter不支持该方法");
	}

	@Override
	public String getStringValue() {
		return mCursor.getString(mIndex);
	}

	@Override
	public IVModel getModelValue() {
		return mChildModel;
	}

	@Override
	public boolean isBaseValue() {
		throw new VDBException("VDBModelGetter不支持该方法");
	}

	@Override
	public boolean isStringValue() {
		throw new VDBException("VDBModelGetter不支持该方法");
	}

	@Override
	public boolean isModelValue() {
		return mChildModel != null;
	}

	@Override
	public void reset(boolean array, int index, String field, Object value) {
		setMark(array, index, field);
		if (value instanceof IVModel) {
			mChildModel = (IVModel) value;
		} else {
			mChildModel = null;
		}
	}

	@Override
	public IVFieldGetter cloneGetter() {
		throw new VDBException("VDBModelGetter不支持该方法");
	}
}
