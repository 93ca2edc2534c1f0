/*
 * Holds one record of a user id, a type, a flag, a time string and a numeric id, and tracks for
 * each whether it is present. String fields count as present when non-null. The int and long
 * fields keep a separate has-flag that their setter turns on, so a set zero is not confused with
 * an unset field. Fields are written and read by numeric field id through onAssignField and
 * onObtainField, convert copies state into another instance, and getMemberCount reports the field
 * total.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 记录用户权限
 */
public class BCItemAuthorityCounts extends VBaseObjectModel
{
	/**
	 * Field id matched in the field switches together with ordinal 1; it must stay distinct from
	 * every other case label there, or the switch will not compile.
	 */
	public final static int USER_ID = -147132913;
	
	public final static String S_USER_ID = "user_id";
	
	/**
	 * 用户id
	 */
	private String mUserId;
		
	public String getUserId()
	{
		// Null means unset, so calling setUserId(null) makes this getter throw again.
		if (mUserId == null)
			throw new VModelAccessException(this, S_USER_ID);
			
		return mUserId;
	}
	
	public void setUserId(String userId)
	{
		mUserId = userId;		
	}
	
	public boolean hasUserId()
	{
		return mUserId != null;
	}
		
	public final static int TYPE = 3575610;
	
	public final static String S_TYPE = "type";
	
	private int mType;
	private boolean mHasType;
		
	public int getType()
	{
		// A set value of 0 is returned normally; only a never-set field throws, because presence
		// lives in mHasType rather than in the value.
		if (!mHasType)
			throw new VModelAccessException(this, S_TYPE);
			
		return mType;
	}
	
	public void setType(int type)
	{
		mType = type;
		mHasType = true;
	}
	
	public boolean hasType()
	{
		return mHasType;
	}
		
	public final static int FLAG = 3145580;
	
	public final static String S_FLAG = "flag";
	
	private int mFlag;
	private boolean mHasFlag;
		
	public int getFlag()
	{
		if (!mHasFlag)
			throw new VModelAccessException(this, S_FLAG);
			
		return mFlag;
	}
	
	public void setFlag(int flag)
	{
		mFlag = flag;
		mHasFlag = true;
	}
	
	public boolean hasFlag()
	{
		return mHasFlag;
	}
		
	public final static int TIME = 3560141;
	
	public final static String S_TIME = "time";
	
	private String mTime;
		
	public String getTime()
	{
		if (mTime == null)
			throw new VModelAccessException(this, S_TIME);
			
		return mTime;
	}
	
	public void setTime(String time)
	{
		mTime = time;		
	}
	
	public boolean hasTime()
	{
		return mTime != null;
	}
		
	public final static int ID = 3355;
	
	public final static String S_ID = "id";
	
	/**
	 * 主键
	 */
	private long mId;
	private boolean mHasId;
		
	public long getId()
	{
		if (!mHasId)
			throw new VModelAccessException(this, S_ID);
			
		return mId;
	}
	
	public void setId(long id)
	{
		mId = id;
		mHasId = true;
	}
	
	public boolean hasId()
	{
		return mHasId;
	}
		
	@Override
	protected boolean onAssignField(int fieldId, IVFieldGetter fieldValue)
	{
		// Starts true so each matched case reports success; only the default branch replaces it
		// with the superclass's answer for ids this class does not know.
		boolean handled = true;
		
		switch (fieldId)
		{
			case 1:
			case USER_ID:
				{
					String v = fieldValue.getStringValue();
					setUserId(v);
				}
				
				break;
				
			case 2:
			case TYPE:
				{
					int v = fieldValue.getIntValue();
					setType(v);
				}
				
				break;
				
			case 3:
			case FLAG:
				{
					int v = fieldValue.getIntValue();
					setFlag(v);
				}
				
				break;
				
			case 4:
			case TIME:
				{
					String v = fieldValue.getStringValue();
					setTime(v);
				}
				
				break;
				
			case 0:
			case ID:
				{
					long v = fieldValue.getLongValue();
					setId(v);
				}
				
				break;
				
			default:
				handled = super.onAssignField(fieldId, fieldValue);
		}
		
		return handled;
	}
	
	@Override
	protected void onObtainField(int fieldId, IVFieldSetter fieldValue)
	{
		switch (fieldId)
		{
			case 1:
			case USER_ID:				
				// No presence flag is passed for strings; a null mUserId stands for an absent
				// value.
				fieldValue.setStringValue(S_USER_ID, mUserId);
				break;
				
			case 2:
			case TYPE:
				fieldValue.setIntValue(mHasType, S_TYPE, mType);
				break;
				
			case 3:
			case FLAG:
				fieldValue.setIntValue(mHasFlag, S_FLAG, mFlag);
				break;
				
			case 4:
			case TIME:				
				fieldValue.setStringValue(S_TIME, mTime);
				break;
				
			case 0:
			case ID:
				fieldValue.setLongValue(mHasId, S_ID, mId);
				break;
				
			default:
				super.onObtainField(fieldId, fieldValue);
		}
	}
	
	@Override
	public <T extends IVModel> T convert(T targetObject)
	{
		if (targetObject instanceof BCItemAuthorityCounts)
		{
			BCItemAuthorityCounts o = (BCItemAuthorityCounts)targetObject;
			// Copies values and has-flags directly, so the target mirrors this object's presence
			// state, and afterwards the superclass still gets to copy its own part.
			o.mId = mId;
			o.mHasId = mHasId;
			o.mUserId = mUserId;
			o.mType = mType;
			o.mHasType = mHasType;
			o.mFlag = mFlag;
			o.mHasFlag = mHasFlag;
			o.mTime = mTime;
		}
		
		return super.convert(targetObject);
	}
	
	/**
	 * 获取本实体字段的个数
	 * @return 返回本实体字段的个数。
	 */
	@Override
	public int getMemberCount()
	{
		// Adds the five fields declared here: userId, type, flag, time and id.
		return super.getMemberCount() + 5;
	}
}
