/*
 * Holds one school record of seven fields, four text and three numeric, and exposes them both
 * through typed accessors and through the VBaseObjectModel field handlers. Text fields are present
 * when non-null; the id, type and student-count fields each have an mHas flag that only their
 * setter raises. A getter on an absent field throws VModelAccessException, so hasX must be checked
 * first when a field may be missing. onObtainField and onAssignField accept either a field's
 * position 0 to 6 or its key constant, and convert copies everything, flags included, into another
 * VZyNewSchool before the parent copies its own part.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyNewSchool
	extends VBaseObjectModel
{
	/**
	 * Key constants, one per field; they share each switch with the indices 0 to 6, so none of
	 * them may equal another label in it.
	 */
	public final static int SCHOOL_NAME = 1327489142;
	public final static int PROVINCE = -987485392;
	public final static int DIST = 3083686;
	public final static int CITY = 3053931;
	public final static int TYPE = 3575610;
	public final static int ID = 0x00000d1b;
	public final static int STU_NUM = -1879286021;

	public final static String S_SCHOOL_NAME = "school_name";
	public final static String S_PROVINCE = "province";
	public final static String S_DIST = "dist";
	public final static String S_CITY = "city";
	public final static String S_TYPE = "type";
	public final static String S_ID = "id";
	public final static String S_STU_NUM = "stu_num";

	private String mSchoolName;
	private String mProvince;
	private String mDist;
	private String mCity;
	private int mType;
	private long mId;
	private long mStuNum;

	/**
	 * Only the numeric fields need these flags; a 0 in mType or mStuNum is otherwise the same
	 * whether set or not.
	 */
	private boolean mHasId;
	private boolean mHasType;
	private boolean mHasStuNum;

	public long getId()
	{
		if (!mHasId)
			throw new VModelAccessException(this, S_ID);
		return mId;
	}
	public String getSchoolName()
	{
		if (mSchoolName == null)
			throw new VModelAccessException(this, S_SCHOOL_NAME);
		return mSchoolName;
	}
	public String getProvince()
	{
		if (mProvince == null)
			throw new VModelAccessException(this, S_PROVINCE);
		return mProvince;
	}
	public String getDist()
	{
		if (mDist == null)
			throw new VModelAccessException(this, S_DIST);
		return mDist;
	}
	public String getCity()
	{
		if (mCity == null)
			throw new VModelAccessException(this, S_CITY);
		return mCity;
	}
	public int getType()
	{
		if (!mHasType)
			throw new VModelAccessException(this, S_TYPE);
		return mType;
	}
	public long getStuNum()
	{
		if (!mHasStuNum)
			throw new VModelAccessException(this, S_STU_NUM);
		return mStuNum;
	}

	public void setId(long value)
	{
		mId = value;
		mHasId = true;
	}
	/**
	 * Unlike the numeric setters, this one clears the field when given null, making hasSchoolName
	 * false and getSchoolName throw.
	 */
	public void setSchoolName(String value)
	{
		mSchoolName = value;
	}
	public void setProvince(String value)
	{
		mProvince = value;
	}
	public void setDist(String value)
	{
		mDist = value;
	}
	public void setCity(String value)
	{
		mCity = value;
	}
	/**
	 * Once raised, the flag stays true here; only convert from an instance with the field unset
	 * can lower it again.
	 */
	public void setType(int value)
	{
		mType = value;
		mHasType = true;
	}
	public void setStuNum(long value)
	{
		mStuNum = value;
		mHasStuNum = true;
	}

	public boolean hasId()
	{
		return mHasId;
	}
	public boolean hasSchoolName()
	{
		return mSchoolName != null;
	}
	public boolean hasProvince()
	{
		return mProvince != null;
	}
	public boolean hasDist()
	{
		return mDist != null;
	}
	public boolean hasCity()
	{
		return mCity != null;
	}
	public boolean hasType()
	{
		return mHasType;
	}
	public boolean hasStuNum()
	{
		return mHasStuNum;
	}

	/**
	 * Seven fields are handled below, so this must change together with both switches whenever a
	 * field is added or removed.
	 */
	@Override
	public int getMemberCount()
	{
		return super.getMemberCount() + 7;
	}
	/**
	 * Maps a position or key to the field and hands it to the setter, for example index 5 or TYPE
	 * gives setIntValue with mHasType, "type" and mType; unknown keys go to the parent.
	 */
	@Override
	protected void onObtainField(int hashKey, IVFieldSetter setter)
	{
		switch (hashKey)
		{
			case 0:
			case ID:
				setter.setLongValue(mHasId, S_ID, mId);
				break;
			case 1:
			case SCHOOL_NAME:
				setter.setStringValue(S_SCHOOL_NAME, mSchoolName);
				break;
			case 2:
			case PROVINCE:
				setter.setStringValue(S_PROVINCE, mProvince);
				break;
			case 3:
			case DIST:
				setter.setStringValue(S_DIST, mDist);
				break;
			case 4:
			case CITY:
				setter.setStringValue(S_CITY, mCity);
				break;
			case 5:
			case TYPE:
				// The flag is passed so the setter can see whether mType holds a real value; the
				// String cases pass only the value, null meaning absent.
				setter.setIntValue(mHasType, S_TYPE, mType);
				break;
			case 6:
			case STU_NUM:
				setter.setLongValue(mHasStuNum, S_STU_NUM, mStuNum);
				break;
			default:
				super.onObtainField(hashKey, setter);
		}
	}

	/**
	 * Goes through the public setters so the presence flags are raised just as for a direct call;
	 * returns true for the seven keys handled here, otherwise the parent's result.
	 */
	@Override
	protected boolean onAssignField(int hashKey, IVFieldGetter getter)
	{
		boolean ret = true;
		switch (hashKey)
		{
			case 0:
			case ID:
				setId(getter.getLongValue());
				break;
			case 1:
			case SCHOOL_NAME:
				setSchoolName(getter.getStringValue());
				break;
			case 2:
			case PROVINCE:
				setProvince(getter.getStringValue());
				break;
			case 3:
			case DIST:
				setDist(getter.getStringValue());
				break;
			case 4:
			case CITY:
				setCity(getter.getStringValue());
				break;
			case 5:
			case TYPE:
				setType(getter.getIntValue());
				break;
			case 6:
			case STU_NUM:
				setStuNum(getter.getLongValue());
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
		// Strings are copied as references, which is harmless as they cannot be changed; a target
		// of another type gets only the parent copy.
		if (target instanceof VZyNewSchool)
		{
			VZyNewSchool tto = (VZyNewSchool)target;
			tto.mId = mId;
			tto.mHasId = mHasId;
			tto.mSchoolName = mSchoolName;
			tto.mProvince = mProvince;
			tto.mDist = mDist;
			tto.mCity = mCity;
			tto.mType = mType;
			tto.mHasType = mHasType;
			tto.mStuNum = mStuNum;
			tto.mHasStuNum = mHasStuNum;
		}
		return super.convert(target);
	}
}
