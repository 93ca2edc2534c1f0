/*
 * Holds one advice record of five fields and moves them in and out of the VBaseObjectModel field
 * handling. Text fields count as present when non-null, while numeric fields have their own mHas
 * flag that their setter raises. Getters throw VModelAccessException for an absent field instead
 * of returning a default, so callers should check the matching hasX first. onObtainField and
 * onAssignField find a field by either its position 0 to 4 or its key constant, and convert copies
 * values and flags into another instance before the parent copies its own part.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyMyAdvice
	extends VBaseObjectModel
{
	/**
	 * Key constants for each field; labels within one switch must be distinct, so a new key may
	 * not equal another key or any index from 0 to 4.
	 */
	public final static int TIME = 3560141;
	public final static int ADVICE = -1421968136;
	public final static int ID = 0x00000d1b;
	public final static int SOURCE_TYPE = -84625186;
	public final static int COUNT_NUMBER = 1504053369;

	public final static String S_TIME = "time";
	public final static String S_ADVICE = "advice";
	public final static String S_ID = "id";
	public final static String S_SOURCE_TYPE = "source_type";
	public final static String S_COUNT_NUMBER = "count_number";

	private long mId;
	private String mTime;
	private String mAdvice;
	private int mSourceType;
	private long mCountNumber;

	/**
	 * Presence flags for the numeric fields, since their default 0 cannot mark them unset; the
	 * String fields use null for that.
	 */
	private boolean mHasId;
	private boolean mHasSourceType;
	private boolean mHasCountNumber;

	public long getId()
	{
		if (!mHasId)
			throw new VModelAccessException(this, S_ID);
		return mId;
	}
	public String getTime()
	{
		if (mTime == null)
			throw new VModelAccessException(this, S_TIME);
		return mTime;
	}
	public String getAdvice()
	{
		if (mAdvice == null)
			throw new VModelAccessException(this, S_ADVICE);
		return mAdvice;
	}
	public int getSourceType()
	{
		if (!mHasSourceType)
			throw new VModelAccessException(this, S_SOURCE_TYPE);
		return mSourceType;
	}
	public long getCountNumber()
	{
		if (!mHasCountNumber)
			throw new VModelAccessException(this, S_COUNT_NUMBER);
		return mCountNumber;
	}

	public void setId(long value)
	{
		mId = value;
		mHasId = true;
	}
	/**
	 * Passing null makes the field absent again, so hasTime turns false and getTime throws.
	 */
	public void setTime(String value)
	{
		mTime = value;
	}
	public void setAdvice(String value)
	{
		mAdvice = value;
	}
	public void setSourceType(int value)
	{
		mSourceType = value;
		mHasSourceType = true;
	}
	public void setCountNumber(long value)
	{
		mCountNumber = value;
		mHasCountNumber = true;
	}

	public boolean hasId()
	{
		return mHasId;
	}
	public boolean hasTime()
	{
		return mTime != null;
	}
	public boolean hasAdvice()
	{
		return mAdvice != null;
	}
	public boolean hasSourceType()
	{
		return mHasSourceType;
	}
	public boolean hasCountNumber()
	{
		return mHasCountNumber;
	}

	/**
	 * The 5 must match the fields handled by both switches below; a new field needs this raised
	 * plus a case in each switch.
	 */
	@Override
	public int getMemberCount()
	{
		return super.getMemberCount() + 5;
	}
	@Override
	protected void onObtainField(int hashKey, IVFieldSetter setter)
	{
		switch (hashKey)
		{
			case 0:
			case ID:
				// The presence flag goes along with the value because mId is 0 both when unset and
				// when set to 0; String fields have no flag and pass null when absent.
				setter.setLongValue(mHasId, S_ID, mId);
				break;
			case 1:
			case TIME:
				setter.setStringValue(S_TIME, mTime);
				break;
			case 2:
			case ADVICE:
				setter.setStringValue(S_ADVICE, mAdvice);
				break;
			case 3:
			case SOURCE_TYPE:
				setter.setIntValue(mHasSourceType, S_SOURCE_TYPE, mSourceType);
				break;
			case 4:
			case COUNT_NUMBER:
				setter.setLongValue(mHasCountNumber, S_COUNT_NUMBER, mCountNumber);
				break;
			default:
				super.onObtainField(hashKey, setter);
		}
	}

	@Override
	protected boolean onAssignField(int hashKey, IVFieldGetter getter)
	{
		// Stays true for the five keys handled here; any other key returns the parent's result.
		boolean ret = true;
		switch (hashKey)
		{
			case 0:
			case ID:
				setId(getter.getLongValue());
				break;
			case 1:
			case TIME:
				setTime(getter.getStringValue());
				break;
			case 2:
			case ADVICE:
				setAdvice(getter.getStringValue());
				break;
			case 3:
			case SOURCE_TYPE:
				setSourceType(getter.getIntValue());
				break;
			case 4:
			case COUNT_NUMBER:
				setCountNumber(getter.getLongValue());
				break;
			default:
				ret = super.onAssignField(hashKey, getter);
				break;
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T target)
	{
		// Flags are copied along with values, so a field unset here also becomes unset in the
		// target; any other target type gets only the parent copy.
		if (target instanceof VZyMyAdvice)
		{
			VZyMyAdvice tto = (VZyMyAdvice)target;
			tto.mId = mId;
			tto.mHasId = mHasId;
			tto.mTime = mTime;
			tto.mAdvice = mAdvice;
			tto.mSourceType = mSourceType;
			tto.mHasSourceType = mHasSourceType;
			tto.mCountNumber = mCountNumber;
			tto.mHasCountNumber = mHasCountNumber;
		}
		return super.convert(target);
	}
}
