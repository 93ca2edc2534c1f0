/*
 * Stores a positional argument list as field getters in VBaseArrayModel. Each add wraps the value
 * in a getter whose mark is the current getter count, packing primitives through VBaseValue first.
 * The typed get methods read that getter back by position.
 */
package org.prilarex.model;

import org.prilarex.utils.base.VBaseValue;

/**
 * 数组数据对象
 */
public class VArgsModel extends VBaseArrayModel {
	
	public VArgsModel() {
		super();
	}
	
	public void add(int value) {
		// Using getGettersSize() as the mark gives the new entry the next index; for example, the
		// third add gets index 2.
		addGetter(VFieldGetter.create(getGettersSize(), (VBaseValue.packInt(value))));
	}
	
	public void add(long value) {
		addGetter(VFieldGetter.create(getGettersSize(), (VBaseValue.packLong(value))));
	}
	
	public void add(float value) {
		addGetter(VFieldGetter.create(getGettersSize(), (VBaseValue.packFloat(value))));
	}
	
	public void add(double value) {
		addGetter(VFieldGetter.create(getGettersSize(), (VBaseValue.packDouble(value))));
	}
	
	public void add(boolean value) {
		addGetter(VFieldGetter.create(getGettersSize(), (VBaseValue.packBoolean(value))));
	}
	
	public void add(String value) {
		addGetter(VFieldGetter.create(getGettersSize(), (value)));
	}
	
	public void add(IVModel value) {
		addGetter(VFieldGetter.create(getGettersSize(), (value)));
	}
	
	public int getInt(int index) {
		return getGetter(index).getIntValue();
	}
	
	public long getLong(int index) {
		return getGetter(index).getLongValue();
	}
	
	public float getFloat(int index) {
		return getGetter(index).getFloatValue();
	}
	
	public double getDouble(int index) {
		return getGetter(index).getDoubleValue();
	}
	
	public boolean getBoolean(int index) {
		return getGetter(index).getBooleanValue();
	}
	
	public String getString(int index) {
		return getGetter(index).getStringValue();
	}
	
	public IVModel getModel(int index) {
		return getGetter(index).getModelValue();
	}
	
	public <T extends IVModel> T getModel(int index, T model) {
		// The stored model is converted into the caller's instance, and the result of that
		// conversion is returned.
		return getModel(index).convert(model);
	}
	
	public boolean has(int index) {
		// Only the upper bound is checked, so a negative index also yields true.
		return index < getGettersSize();
	}
}
