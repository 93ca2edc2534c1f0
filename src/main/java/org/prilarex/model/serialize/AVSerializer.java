/*
 * Builds JSON-style text for an IVModel in one StringBuilder. serialize records an opening
 * bracket, then for each chosen field index calls setMark and passes itself to model.obtainField,
 * so the field reaches one of the setters below. Keyed setters write "key":value and unkeyed ones
 * write bare values, each leaving a pending separator in mLast. Nested models recurse into
 * serialize on the same builder, and putEnd closes the text.
 */
package org.prilarex.model.serialize;

import org.prilarex.model.AVField;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.utils.base.VBaseValue;

public abstract class AVSerializer extends AVField implements IVFieldSetter, IVSerializer {
	/**
	 * Never cleared and shared by nested serialize calls, so a child's text lands inside its
	 * parent's and each serialize returns the whole accumulated builder.
	 */
	private StringBuilder mBuilder = new StringBuilder();
	/**
	 * Pending character written before the next value: '{' or '[' right after opening, ',' after
	 * any value; a zero char writes nothing.
	 */
	private char mLast;
	/**
	 * Field selection for the next nested model, taken from the Object[] that follows its index;
	 * setModelValue uses it and sets it back to null.
	 */
	private Object[] mChildModelFields;
	public StringBuilder getBuilder() {
		return mBuilder;
	}
	
	@Override
	public String serialize(IVModel model){
		if (model.isObject()) {
			mLast = '{';
		} else {
			mLast = '[';
		}
		int count = model.getCount();
		for (int i = 0; i < count; i++) {
			setMark(true, i, null);
			model.obtainField(this);
		}
		putEnd(model);
		return mBuilder.toString();
	}

	@Override
	public String serialize(IVModel model, Object[] fields){
		if (model.isObject()) {
			mLast = '{';
		} else {
			mLast = '[';
		}
		int len = fields.length;
		int end = len - 1;
		// Entries are an Integer index, optionally followed by an Object[] of indexes for that
		// field's own model; e.g. {0, 2, new Object[]{1}} writes field 0 whole and only field 1 of
		// the model at field 2, while other entries are skipped.
		for (int i = 0; i < len; i++) {
			Object field = fields[i];
			if (field instanceof Integer) {
				int index = (Integer)field;
				if (i < end) {
					Object next = fields[i + 1];
					if (next instanceof Object[]) {
						mChildModelFields = (Object[])next;
						setMark(false, index, null);
						model.obtainField(this);
						i++;
						continue;
					}
				}
				setMark(false, index, null);
				model.obtainField(this);
			}
		}
		putEnd(model);
		return mBuilder.toString();
	}

	@Override
	public void setIntValue(boolean isarray, String key, int value) {
		// Writes only when isarray is true; false appends nothing and leaves mLast unchanged.
		if (isarray) {
			putKey(key);
			mBuilder.append(value);
			mLast = ',';
		}
	}

	@Override
	public void setLongValue(boolean isarray, String key, long value) {
		if (isarray) {
			putKey(key);
			mBuilder.append(value);
			mLast = ',';
		}
	}

	@Override
	public void setFloatValue(boolean isarray, String key, float value) {
		if (isarray) {
			putKey(key);
			mBuilder.append(value);
			mLast = ',';
		}
	}

	@Override
	public void setDoubleValue(boolean isarray, String key, double value) {
		if (isarray) {
			putKey(key);
			mBuilder.append(value);
			mLast = ',';
		}
	}

	@Override
	public void setBooleanValue(boolean isarray, String key, boolean value) {
		if (isarray) {
			putKey(key);
			mBuilder.append(value ? "true" : "false");
			mLast = ',';
		}
	}

	@Override
	public void setBaseValue(String key, VBaseValue value) {
		// A value of none of these kinds writes nothing.
		if (value.isInt()) {
			setIntValue(true, key, value.getInt());
		} else if (value.isLong()) {
			setLongValue(true, key, value.getLong());
		} else if (value.isFloat()) {
			setFloatValue(true, key, value.getFloat());
		} else if (value.isDouble()) {
			setDoubleValue(true, key, value.getDouble());
		} else if (value.isBoolean()) {
			setBooleanValue(true, key, value.getBoolean());
		}
	}

	@Override
	public void setStringValue(String key, String value) {
		if (value != null) {
			putKey(key);
			putString(value);
			mLast = ',';
		}
	}

	@Override
	public void setModelValue(String key, IVModel value) {
		if (value != null) {
			putKey(key);
			if (mChildModelFields == null) {
				serialize(value);
			} else {
				serialize(value, mChildModelFields);
				mChildModelFields = null;
			}
			// Needed because the child's serialize left its own closing state in mLast.
			mLast = ',';
		}
	}

	@Override
	public void setObjectValue(String key, Object value) {
		if (value instanceof VBaseValue) {
			setBaseValue(key, (VBaseValue)value);
		} else if (value instanceof String) {
			setStringValue(key, (String)value);
		} else if (value instanceof IVModel) {
			setModelValue(key, (IVModel) value);
		}
	}

	@Override
	public void setIntValue(int value) {
		putLast();
		mBuilder.append(value);
		mLast = ',';
	}

	@Override
	public void setLongValue(long value) {
		putLast();
		mBuilder.append(value);
		mLast = ',';
	}

	@Override
	public void setFloatValue(float value) {
		putLast();
		mBuilder.append(value);
		mLast = ',';
	}

	@Override
	public void setDoubleValue(double value) {
		putLast();
		mBuilder.append(value);
		mLast = ',';
	}

	@Override
	public void setBooleanValue(boolean value) {
		putLast();
		mBuilder.append(value ? "true" : "false");
		mLast = ',';
	}

	@Override
	public void setBaseValue(VBaseValue value) {
		if (value.isInt()) {
			setIntValue(value.getInt());
		} else if (value.isLong()) {
			setLongValue(value.getLong());
		} else if (value.isFloat()) {
			setFloatValue(value.getFloat());
		} else if (value.isDouble()) {
			setDoubleValue(value.getDouble());
		} else if (value.isBoolean()) {
			setBooleanValue(value.getBoolean());
		}
	}

	@Override
	public void setStringValue(String value) {
		putLast();
		putString(value);
		mLast = ',';
	}

	@Override
	public void setModelValue(IVModel value) {
		putLast();
		if (mChildModelFields == null) {
			serialize(value);
		} else {
			serialize(value, mChildModelFields);
			mChildModelFields = null;
		}
		mLast = ',';
	}

	@Override
	public void setObjectValue(Object value) {
		if (value instanceof VBaseValue) {
			setBaseValue((VBaseValue)value);
		} else if (value instanceof String) {
			setStringValue((String)value);
		} else if (value instanceof IVModel) {
			setModelValue((IVModel) value);
		}
	}

	/**
	 * Emits the pending separator, then the quoted key and a colon; e.g. with mLast ',' and key a
	 * this appends ,"a":
	 */
	private void putKey(String key) {
		if (mLast != 0) {
			mBuilder.append(mLast);
		}
		putString(key);
		mBuilder.append(':');
	}

	/**
	 * Quotes str, backslash-escapes the double quote, backslash and slash, and turns backspace,
	 * form feed, newline, carriage return and tab into two-character escapes; any other character
	 * is appended unchanged.
	 */
	private void putString(String str) {
		mBuilder.append('"');
		int len = str.length();
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);
			switch (c) {
			case '"':
			case '\\':
			case '/':
				mBuilder.append('\\').append(c);
				break;
			case '\b':
				mBuilder.append("\\b");
				break;
			case '\f':
				mBuilder.append("\\f");
				break;
			case '\n':
				mBuilder.append("\\n");
				break;
			case '\r':
				mBuilder.append("\\r");
				break;
			case '\t':
				mBuilder.append("\\t");
				break;
			default:
				mBuilder.append(c);
				break;
			}
		}
		mBuilder.append('"');
	}

	private void putLast() {
		if (mLast != 0) {
			mBuilder.append(mLast);
		}
	}

	private void putEnd(IVModel model) {
		// mLast still holding the opening bracket means no field was written, so it is emitted
		// here: an empty object gives {} while {"a":1 only gets }.
		if (mLast == '{' || mLast == '[') {
			mBuilder.append(mLast);// {} []
		} 
		if (model.isObject()) {
			mBuilder.append('}');// {}
		} else {
			mBuilder.append(']');// []
		}
	}
}
