/*
 * Holds one answer action (id, answer id, user id, time, type, flag, praise count and trample
 * count) and exposes it by field id to the base model. Primitive fields each pair with a presence
 * flag raised only by their setter, while time relies on null instead. A getter on an unset field
 * throws VModelAccessException, so callers check the matching has method first. onObtainField and
 * onAssignField accept either a field's id constant or its position 0 to 7, and convert copies the
 * full state into another VZyAnswerAction before delegating to the base class.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyAnswerAction extends VBaseObjectModel
{

 	public final static String S_ID = "id";
 	public final static String S_ANSWER_ID = "answer_id";
 	public final static String S_USER_ID = "user_id";
 	public final static String S_TIME = "time";
 	public final static String S_TYPE = "type";
 	public final static String S_FLAG = "flag";
 	public final static String S_PRAISE_COUNT = "praise_count";
 	public final static String S_TRAMPLE_COUNT = "trample_count";

 	// field ids are the hash codes of the field names
 	public final static int ID = 3355;
 	public final static int ANSWER_ID = 1693528380;
 	public final static int USER_ID = -147132913;
 	public final static int TIME = 3560141;
 	public final static int TYPE = 3575610;
 	public final static int FLAG = 3145580;
 	public final static int PRAISE_COUNT = 1010144396;
 	public final static int TRAMPLE_COUNT = 636489551;

 	private long mId;
 	private boolean mHasId;
 	private long mAnswerId;
 	private boolean mHasAnswerId;
 	private long mUserId;
 	private boolean mHasUserId;
 	private String mTime;
 	/**
 	 * Type and flag are ints, so their id and position branches use the int accessors, while the
 	 * ids and both counts are longs.
 	 */
 	private int mType;
 	private boolean mHasType;
 	private int mFlag;
 	private boolean mHasFlag;
 	private long mPraiseCount;
 	private boolean mHasPraiseCount;
 	private long mTrampleCount;
 	/**
 	 * Every flag starts false, so on a fresh instance each getter except getTime throws until its
 	 * setter runs; getTime throws too, because mTime starts null.
 	 */
 	private boolean mHasTrampleCount;

 	public long getId()
 	{
 		if(!mHasId) throw new VModelAccessException(this, S_ID);
 		return mId;
 	}

 	public long getAnswerId()
 	{
 		if(!mHasAnswerId) throw new VModelAccessException(this, S_ANSWER_ID);
 		return mAnswerId;
 	}

 	public long getUserId()
 	{
 		if(!mHasUserId) throw new VModelAccessException(this, S_USER_ID);
 		return mUserId;
 	}

 	public String getTime()
 	{
 		// A null check stands in for a flag here, so assigning null makes time unset again.
 		if(mTime == null) throw new VModelAccessException(this, S_TIME);
 		return mTime;
 	}

 	public int getType()
 	{
 		if(!mHasType) throw new VModelAccessException(this, S_TYPE);
 		return mType;
 	}

 	public int getFlag()
 	{
 		if(!mHasFlag) throw new VModelAccessException(this, S_FLAG);
 		return mFlag;
 	}

 	public long getPraiseCount()
 	{
 		// After setPraiseCount(0) this returns 0 rather than throwing, because the setter raises
 		// the flag whatever the value.
 		if(!mHasPraiseCount) throw new VModelAccessException(this, S_PRAISE_COUNT);
 		return mPraiseCount;
 	}

 	public long getTrampleCount()
 	{
 		if(!mHasTrampleCount) throw new VModelAccessException(this, S_TRAMPLE_COUNT);
 		return mTrampleCount;
 	}


 	public void setId(long p)
 	{
 		mId = p;
 		mHasId = true;
 	}

 	public void setAnswerId(long p)
 	{
 		mAnswerId = p;
 		mHasAnswerId = true;
 	}

 	public void setUserId(long p)
 	{
 		mUserId = p;
 		mHasUserId = true;
 	}

 	public void setTime(String p)
 	{
 		mTime = p;
 	}

 	public void setType(int p)
 	{
 		mType = p;
 		mHasType = true;
 	}

 	public void setFlag(int p)
 	{
 		mFlag = p;
 		mHasFlag = true;
 	}

 	public void setPraiseCount(long p)
 	{
 		mPraiseCount = p;
 		mHasPraiseCount = true;
 	}

 	public void setTrampleCount(long p)
 	{
 		mTrampleCount = p;
 		mHasTrampleCount = true;
 	}


 	public boolean hasId()
 	{
 		return mHasId;
 	}

 	public boolean hasAnswerId()
 	{
 		return mHasAnswerId;
 	}

 	public boolean hasUserId()
 	{
 		return mHasUserId;
 	}

 	public boolean hasTime()
 	{
 		return mTime != null;
 	}

 	public boolean hasType()
 	{
 		return mHasType;
 	}

 	public boolean hasFlag()
 	{
 		return mHasFlag;
 	}

 	public boolean hasPraiseCount()
 	{
 		return mHasPraiseCount;
 	}

 	public boolean hasTrampleCount()
 	{
 		return mHasTrampleCount;
 	}


  	@Override
 	protected void onObtainField(int fieldId, IVFieldSetter setter)
 	{
 		switch(fieldId)
 		{
 			case ID:
 			case 0:
 				// Positions follow declaration order: 0 id, 1 answer id, 2 user id, 3 time, 4
 				// type, 5 flag, 6 praise count, 7 trample count.
 				setter.setLongValue(mHasId, S_ID, mId);
 				break;
 			case ANSWER_ID:
 			case 1:
 				setter.setLongValue(mHasAnswerId, S_ANSWER_ID, mAnswerId);
 				break;
 			case USER_ID:
 			case 2:
 				setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
 				break;
 			case TIME:
 			case 3:
 				// Only the name and the reference are passed for time, so an unset time shows up
 				// to the setter as null.
 				setter.setStringValue(S_TIME, mTime);
 				break;
 			case TYPE:
 			case 4:
 				setter.setIntValue(mHasType, S_TYPE, mType);
 				break;
 			case FLAG:
 			case 5:
 				setter.setIntValue(mHasFlag, S_FLAG, mFlag);
 				break;
 			case PRAISE_COUNT:
 			case 6:
 				setter.setLongValue(mHasPraiseCount, S_PRAISE_COUNT, mPraiseCount);
 				break;
 			case TRAMPLE_COUNT:
 			case 7:
 				setter.setLongValue(mHasTrampleCount, S_TRAMPLE_COUNT, mTrampleCount);
 				break;
 			default:
 				super.onObtainField(fieldId, setter);
 		}
 	}

 	@Override
 	protected boolean onAssignField(int fieldId, IVFieldGetter getter)
 	{
 		// Left true for the eight fields below; for any other id the result comes from the base
 		// class.
 		boolean ok = true;
 		switch(fieldId)
 		{
 			case ID:
 			case 0:
 				setId(getter.getLongValue());
 				break;
 			case ANSWER_ID:
 			case 1:
 				setAnswerId(getter.getLongValue());
 				break;
 			case USER_ID:
 			case 2:
 				setUserId(getter.getLongValue());
 				break;
 			case TIME:
 			case 3:
 				// Whatever string the getter yields is stored as is; a null result leaves time
 				// unset.
 				setTime(getter.getStringValue());
 				break;
 			case TYPE:
 			case 4:
 				setType(getter.getIntValue());
 				break;
 			case FLAG:
 			case 5:
 				setFlag(getter.getIntValue());
 				break;
 			case PRAISE_COUNT:
 			case 6:
 				setPraiseCount(getter.getLongValue());
 				break;
 			case TRAMPLE_COUNT:
 			case 7:
 				setTrampleCount(getter.getLongValue());
 				break;
 			default:
 				ok = super.onAssignField(fieldId, getter);
 		}
 		return ok;
 	}


 	@SuppressWarnings({ "unchecked" })
 	@Override
 	public <T extends IVModel> T convert(T dst)
 	{
 		if(dst instanceof VZyAnswerAction)
 		{
 			VZyAnswerAction t = (VZyAnswerAction)dst;
 			// Strings are copied as references and the presence flags are copied with their
 			// values, so the target reports exactly the same set and unset fields.
 			t.mId = mId;
 			t.mHasId = mHasId;
 			t.mAnswerId = mAnswerId;
 			t.mHasAnswerId = mHasAnswerId;
 			t.mUserId = mUserId;
 			t.mHasUserId = mHasUserId;
 			t.mTime = mTime;
 			t.mType = mType;
 			t.mHasType = mHasType;
 			t.mFlag = mFlag;
 			t.mHasFlag = mHasFlag;
 			t.mPraiseCount = mPraiseCount;
 			t.mHasPraiseCount = mHasPraiseCount;
 			t.mTrampleCount = mTrampleCount;
 			t.mHasTrampleCount = mHasTrampleCount;
 		}
 		return super.convert(dst);
 	}

 	@Override
 	public int getMemberCount()
 	{
 		// Eight own fields, matching positions 0 to 7, added to the base class's count.
 		return 8 + super.getMemberCount();
 	}
 	

}
