/*
 * Holds one advice-collection record (id, user id, advice id and time) and lets the base model
 * read and write it by field id. Each long field has a companion presence flag that its setter
 * raises, while time uses null as its unset state. Getters throw VModelAccessException for unset
 * fields, and the has methods report presence without throwing. onObtainField and onAssignField
 * map either a field's id constant or its position 0 to 3 onto the same field, and convert copies
 * all of this state into another instance before handing over to the base class.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyAdviceCollection extends VBaseObjectModel
{

 	public final static String S_ID = "id";
 	public final static String S_USER_ID = "user_id";
 	public final static String S_ADVICE_ID = "advice_id";
 	public final static String S_TIME = "time";

 	// field ids are the hash codes of the field names
 	public final static int ID = 3355;
 	public final static int USER_ID = -147132913;
 	public final static int ADVICE_ID = -590204478;
 	public final static int TIME = 3560141;

 	private long mId;
 	/**
 	 * Raised by setId even when the value is 0, so an id of zero can be told apart from one never
 	 * set.
 	 */
 	private boolean mHasId;
 	private long mUserId;
 	private boolean mHasUserId;
 	private long mAdviceId;
 	private boolean mHasAdviceId;
 	private String mTime;

 	public long getId()
 	{
 		if(!mHasId) throw new VModelAccessException(this, S_ID);
 		return mId;
 	}

 	public long getUserId()
 	{
 		if(!mHasUserId) throw new VModelAccessException(this, S_USER_ID);
 		return mUserId;
 	}

 	public long getAdviceId()
 	{
 		if(!mHasAdviceId) throw new VModelAccessException(this, S_ADVICE_ID);
 		return mAdviceId;
 	}

 	public String getTime()
 	{
 		// Time has no flag: null means unset, so after setTime(null) this throws again and hasTime
 		// returns false.
 		if(mTime == null) throw new VModelAccessException(this, S_TIME);
 		return mTime;
 	}


 	public void setId(long p)
 	{
 		mId = p;
 		mHasId = true;
 	}

 	public void setUserId(long p)
 	{
 		mUserId = p;
 		mHasUserId = true;
 	}

 	public void setAdviceId(long p)
 	{
 		mAdviceId = p;
 		mHasAdviceId = true;
 	}

 	public void setTime(String p)
 	{
 		mTime = p;
 	}


 	public boolean hasId()
 	{
 		return mHasId;
 	}

 	public boolean hasUserId()
 	{
 		return mHasUserId;
 	}

 	public boolean hasAdviceId()
 	{
 		return mHasAdviceId;
 	}

 	public boolean hasTime()
 	{
 		return mTime != null;
 	}


  	@Override
 	protected void onObtainField(int fieldId, IVFieldSetter setter)
 	{
 		switch(fieldId)
 		{
 			case ID:
 			// Position of the same field; positions 0 to 3 match the 4 that getMemberCount adds to
 			// the base count.
 			case 0:
 				// The presence flag travels with the long value, while the string variant below
 				// receives only the name and the possibly-null reference.
 				setter.setLongValue(mHasId, S_ID, mId);
 				break;
 			case USER_ID:
 			case 1:
 				setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
 				break;
 			case ADVICE_ID:
 			case 2:
 				setter.setLongValue(mHasAdviceId, S_ADVICE_ID, mAdviceId);
 				break;
 			case TIME:
 			case 3:
 				setter.setStringValue(S_TIME, mTime);
 				break;
 			default:
 				super.onObtainField(fieldId, setter);
 		}
 	}

 	@Override
 	protected boolean onAssignField(int fieldId, IVFieldGetter getter)
 	{
 		// Stays true for the four fields handled here; only an id passed on to the base class can
 		// make the result false.
 		boolean ok = true;
 		switch(fieldId)
 		{
 			case ID:
 			case 0:
 				setId(getter.getLongValue());
 				break;
 			case USER_ID:
 			case 1:
 				setUserId(getter.getLongValue());
 				break;
 			case ADVICE_ID:
 			case 2:
 				setAdviceId(getter.getLongValue());
 				break;
 			case TIME:
 			case 3:
 				setTime(getter.getStringValue());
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
 		if(dst instanceof VZyAdviceCollection)
 		{
 			VZyAdviceCollection t = (VZyAdviceCollection)dst;
 			t.mId = mId;
 			t.mHasId = mHasId;
 			t.mUserId = mUserId;
 			t.mHasUserId = mHasUserId;
 			t.mAdviceId = mAdviceId;
 			t.mHasAdviceId = mHasAdviceId;
 			t.mTime = mTime;
 		}
 		// Runs for every dst, so base-class state is converted whether or not the fields above
 		// were copied.
 		return super.convert(dst);
 	}

 	@Override
 	public int getMemberCount()
 	{
 		return 4 + super.getMemberCount();
 	}
 	

}
