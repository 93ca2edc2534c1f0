/*
 * Object model that keeps its keyed members in a map from string key to getter, ahead of the base
 * overflow list. put wraps each value in a key-marked getter, assignField always stores into the
 * map, and the typed get methods read the stored getter back by key. Positional reads go through
 * onObtainField, which turns a position into a key.
 */
package org.prilarex.model;

import java.util.Map;

import org.prilarex.utils.base.VBaseValue;
import org.prilarex.utils.base.VListMap;
import org.prilarex.utils.base.VStringUtil;

/**
 * 对象数据，存储的子数据也可以是对象或数组数据，通过字段字符串取值和设值
 */
public class VObjectModel extends VBaseObjectModel {
	
	private VListMap<String, IVFieldGetter> mKeyValues;
	
	public VObjectModel() {
		super();
		mKeyValues = VListMap.newListMap();
	}
	
	@Override
	public IVModel createModel(boolean isIndexMark, int mark, boolean isObject) {
		return isObject ? new VObjectModel() : new VArrayModel();
	}
	
	@Override
	protected void onObtainField(int index, IVFieldSetter setter) {
		String key = mKeyValues.getKey(index);
		// The map's getKey turns the index into a key, and the value is passed on together with
		// that key.
		setter.setObjectValue(key, mKeyValues.get(key).getObjectValue());
	}
	
	@Override
	protected boolean onAssignField(int index, IVFieldGetter getter) {
		// Entries are keyed by the getter's string key; returning true keeps assigned fields out
		// of the base overflow list.
		mKeyValues.put(getter.getSMark(), getter.cloneGetter());
		return true;
	}
	
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + mKeyValues.count();
	}
	
	@Override
	public <T extends IVModel> T convert(T model) {
		// Another VObjectModel receives this map object itself, not a copy, so later puts on
		// either model show in both. Other targets get each entry through assignGetter.
		// super.convert then copies the overflow list.
		if (model instanceof VObjectModel) {
			((VObjectModel)model).mKeyValues = mKeyValues;
		} else {
			for (Map.Entry<String, IVFieldGetter> sce : mKeyValues.getKeyValues()) {
				assignGetter(model, sce.getValue());
			}
		}
		return super.convert(model);
	}
	
	public VObjectModel getObjectModel(String key) {
		// The cast throws ClassCastException if the stored value is a model of another class; a
		// non-model value gives null.
		return (VObjectModel)mKeyValues.get(key).getModelValue();
	}
	
	public VArrayModel getArrayModel(String key) {
		return (VArrayModel)mKeyValues.get(key).getModelValue();
	}
	
	public int getInt(String key) {
		return mKeyValues.get(key).getIntValue();
	}
	
	public long getLong(String key) {
		return mKeyValues.get(key).getLongValue();
	}
	
	public float getFloat(String key) {
		return mKeyValues.get(key).getFloatValue();
	}
	
	public double getDouble(String key) {
		return mKeyValues.get(key).getDoubleValue();
	}
	
	public boolean getBoolean(String key) {
		return mKeyValues.get(key).getBooleanValue();
	}
	
	public String getString(String key) {
		return mKeyValues.get(key).getStringValue();
	}
	
	public void put(String key, Object value) {
		// The getter's mark is the key's hash from VStringUtil.getHashCode and its string key is
		// the key itself; the map is keyed by the string.
		mKeyValues.put(key, VFieldGetter.create(VStringUtil.getHashCode(key), key, value));
	}
	
	public void put(String key, int value) {
		// Primitives are packed into VBaseValue so that getInt and the other typed getters can
		// read them back.
		put(key, VBaseValue.packInt(value));
	}
	
	public void put(String key, long value) {
		put(key, VBaseValue.packLong(value));
	}
	
	public void put(String key, float value) {
		put(key, VBaseValue.packFloat(value));
	}
	
	public void put(String key, double value) {
		put(key, VBaseValue.packDouble(value));
	}
	
	public void put(String key, boolean value) {
		put(key, VBaseValue.packBoolean(value));
	}
	
	public boolean has(String key) {
		return mKeyValues.has(key);
	}
	
	public Iterable<String> getKeys() {
		return mKeyValues.getKeys();
	}
}
