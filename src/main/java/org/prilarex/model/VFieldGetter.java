/*
 * Holder for one field value and its marks, used to move values between models. reset sorts the
 * value into one of three kinds (base value, string or model), and the typed accessors read the
 * matching field. The create factories build index-marked or key-marked getters, or copy the marks
 * of an existing getter.
 */
package org.prilarex.model;

import org.prilarex.utils.base.VBaseValue;

public class VFieldGetter extends AVField implements IVFieldGetter {
	
	/**
	 * Kind codes stored in mType; the default 0 of a fresh instance equals TYPE_BASE.
	 */
	public static final int TYPE_BASE = 0;
	public static final int TYPE_STRING = 1;
	public static final int TYPE_MODEL = 2;
	
	private Object mObjectValue;
	private VBaseValue mBaseValue;
	private String mStringValue;
	private IVModel mModelValue;
	private int mType;
	
	public VFieldGetter() {}
	
	public VFieldGetter(boolean isIndexMark, int mark, String sMark, Object objectValue) {
		reset(isIndexMark, mark, sMark, objectValue);
	}
	
	@Override
	public void reset(boolean isIndexMark, int mark, String sMark, Object objectValue) {
		setMark(isIndexMark, mark, sMark);
		mObjectValue = objectValue;
		// A value of any other type, null included, leaves the typed fields and mType as they
		// were, so only getObjectValue reflects it.
		if (objectValue instanceof VBaseValue) {
			mBaseValue = (VBaseValue)objectValue;
			mStringValue = null;
			mModelValue = null;
			mType = TYPE_BASE;
		} else if (objectValue instanceof String) {
			mBaseValue = null;
			mStringValue = (String)objectValue;
			mModelValue = null;
			mType = TYPE_STRING;
		} else if (objectValue instanceof IVModel) {
			mBaseValue = null;
			mStringValue = null;
			mModelValue = (IVModel)objectValue;
			mType = TYPE_MODEL;
		}
	}
	
	@Override
	public int getIntValue() {
		// The numeric and boolean accessors read mBaseValue, which is null for string and model
		// values.
		return mBaseValue.getInt();
	}
	
	@Override
	public long getLongValue() {
		return mBaseValue.getLong();
	}
	
	@Override
	public float getFloatValue() {
		return mBaseValue.getFloat();
	}
	
	@Override
	public double getDoubleValue() {
		return mBaseValue.getDouble();
	}
	
	@Override
	public boolean getBooleanValue() {
		return mBaseValue.getBoolean();
	}
	
	@Override
	public Object getObjectValue() {
		return mObjectValue;
	}
	
	@Override
	public VBaseValue getBaseValue() {
		return mBaseValue;
	}

	@Override
	public String getStringValue() {
		return mStringValue;
	}

	@Override
	public IVModel getModelValue() {
		return mModelValue;
	}

	@Override
	public boolean isBaseValue() {
		return mType == TYPE_BASE;
	}

	@Override
	public boolean isStringValue() {
		return mType == TYPE_STRING;
	}

	@Override
	public boolean isModelValue() {
		return mType == TYPE_MODEL;
	}

	@Override
	public IVFieldGetter cloneGetter() {
		// The copy keeps the marks and shares the same value object; only the getter itself is
		// new.
		return new VFieldGetter(isIndexMark(), getMark(), getSMark(), mObjectValue);
	}
	
	/**
	 * Index-marked, with no string key.
	 */
	public static VFieldGetter create(int mark, Object objectValue) {
		return new VFieldGetter(true, mark, null, objectValue);
	}
	
	/**
	 * Key-marked; the caller supplies the integer mark along with the key.
	 */
	public static VFieldGetter create(int mark, String sMark, Object objectValue) {
		return new VFieldGetter(false, mark, sMark, objectValue);
	}
	
	public static VFieldGetter create(IVFieldGetter owner, Object objectValue) {
		return new VFieldGetter(owner.isIndexMark(), owner.getMark(), owner.getSMark(), objectValue);
	}
}
