/*
 * Flattens a model's field values into an ordered argument array, following the same field layout
 * used when reading rows. For each field id, fill() marks the field and calls obtainField. The
 * model then calls back a set*Value method, which appends the value to mArgs. A field id followed
 * by an array stashes that array so that setModelValue can recurse into the child model. Any extra
 * args are appended last.
 */
package org.prilarex.mobile.data.db;

import java.util.ArrayList;
import java.util.Collections;

import org.prilarex.model.AVField;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.utils.base.VBaseValue;

public class VDBModelSetter extends AVField implements IVFieldSetter {
	/**
	 * Accumulates across every fill call on this instance, which is why fillArgs always starts
	 * with a new setter.
	 */
	private ArrayList<Object> mArgs = new ArrayList<Object>();
	/**
	 * Child field layout held between marking a field and the model's setModelValue callback.
	 */
	private Object[] mChildModelFields;

	private VDBModelSetter() {
	}

	/**
	 * @param model
	 *            要取属性的模型
	 * @param fields
	 *            整型字段标识, 标识后可跟子模型的字段数组
	 * @param args
	 *            追加在字段值之后的参数
	 * @return 合并后的值
	 */
	public static Object[] fillArgs(IVModel model, Object[] fields,
			Object[] args) {
		VDBModelSetter setter = new VDBModelSetter();
		return setter.fill(model, fields, args);
	}

	/**
	 * The recursive calls from setModelValue return arrays that are discarded. Only the top-level
	 * return, with args appended, is the result.
	 */
	public Object[] fill(IVModel model, Object[] fields, Object[] args) {
		int len = fields.length;
		int last = len - 1;
		for (int i = 0; i < len; i++) {
			Object obj = fields[i];
			if (obj instanceof Integer) {
				int query = ((Integer) obj).intValue();
				if (i < last) {
					obj = fields[i + 1];
					if (obj instanceof Object[]) {
						// Stashed before obtainField, because the model's callback reads it
						// synchronously.
						mChildModelFields = (Object[]) obj;
						setMark(false, query, null);
						model.obtainField(this);
						i++;
						continue;
					}
				}
				setMark(false, query, null);
				model.obtainField(this);
			}
		}
		if (args != null) {
			// Reached with null args in the nested calls, so extra args are added only once, after
			// all field values.
			Collections.addAll(mArgs, args);
		}
		return mArgs.toArray();
	}

	@Override
	public void setIntValue(boolean array, String field, int value) {
		mArgs.add(value);
	}

	@Override
	public void setLongValue(boolean array, String field, long value) {
		mArgs.add(value);
	}

	@Override
	public void setFloatValue(boolean array, String field, float value) {
		mArgs.add(value);
	}

	@Override
	public void setDoubleValue(boolean array, String field, double value) {
		mArgs.add(value);
	}

	@Override
	public void setBooleanValue(boolean array, String field, boolean value) {
		// Written as 1 or 0, matching the getter, which reads any nonzero integer as true.
		mArgs.add(value ? 1 : 0);
	}

	@Override
	public void setBaseValue(String field, VBaseValue value) {

	}

	@Override
	public void setStringValue(String field, String value) {
		mArgs.add(value);
	}

	@Override
	public void setModelValue(String field, IVModel value) {
		// Appends the child's values in place, so they keep the same order as its columns on read.
		fill(value, mChildModelFields, null);
		// Cleared so a later field cannot reuse this child's layout.
		mChildModelFields = null;
	}

	@Override
	public void setObjectValue(String field, Object value) {

	}

	@Override
	public void setIntValue(int value) {
		mArgs.add(value);
	}

	@Override
	public void setLongValue(long value) {
		mArgs.add(value);
	}

	@Override
	public void setFloatValue(float value) {
		mArgs.add(value);
	}

	@Override
	public void setDoubleValue(double value) {
		mArgs.add(value);
	}

	@Override
	public void setBooleanValue(boolean value) {
		mArgs.add(value ? 1 : 0);
	}

	@Override
	public void setBaseValue(VBaseValue value) {

	}

	@Override
	public void setStringValue(String value) {
		mArgs.add(value);
	}

	@Override
	public void setModelValue(IVModel value) {
		// Same recursion as the field-named overload.
		fill(value, mChildModelFields, null);
		mChildModelFields = null;
	}

	@Override
	public void setObjectValue(Object value) {

	}
}
