/*
 * Holds one subscription record of three fields, uid, book_id and time, on the prilarex model base
 * class. The two long fields keep a separate presence flag that their setters raise, while time
 * counts as present whenever it is non-null, and each getter throws VModelAccessException for an
 * absent field. onObtainField and onAssignField let the base class read and write fields by key,
 * convert copies this state into another instance, and getMemberCount reports the three added
 * fields.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZySubscribe extends VBaseObjectModel {
	public static final String S_UID = "uid";
	public static final int UID = 115792;
	public static final String S_BOOK_ID = "book_id";
	public static final int BOOK_ID = 64676401;
	public static final String S_TIME = "time";
	public static final int TIME = 3560141;
	
	 /**
	  * Presence for mUid lives in mHasUid, not in the value, so a stored 0 stays distinct from a
	  * uid that was never set.
	  */
	 private long mUid;
	 private boolean mHasUid;
	 private long mBookId;
	 private boolean mHasBookId;
	 private String mTime;
	 
	/* 属性读取接口 */
	public long getUid() {
		if (!mHasUid) throw new VModelAccessException(this, S_UID);
		return mUid;
	 }

	public long getBookId() {
		if (!mHasBookId) throw new VModelAccessException(this, S_BOOK_ID);
		return mBookId;
	 }

	public String getTime() {
		if (mTime == null) throw new VModelAccessException(this, S_TIME);
		return mTime;
	 }

	 /* 属性设置接口 */
	public void setUid(long o) {
		mUid = o;
		mHasUid = true;
	}

	public void setBookId(long o) {
		mBookId = o;
		mHasBookId = true;
	}

	public void setTime(String o) {
		// Passing null makes hasTime false again and getTime throw; the long setters have no such
		// way back to absent.
		mTime = o;
	}

	/* 属性存在性判断接口 */
	public boolean hasUid() {
		return mHasUid;
	}

	public boolean hasBookId() {
		return mHasBookId;
	}

	public boolean hasTime() {
		return mTime != null;
	}

	 
	 @Override
	 protected void onObtainField(int ordinal, IVFieldSetter o) {
		 // Each field answers to both its named key and its position, 0 to 2, so a caller may
		 // address it either way; any other key goes to the base class.
		 switch (ordinal) {
		 case UID:
		 case 0:
			 o.setLongValue(mHasUid, S_UID, mUid);
		  break;
		 case BOOK_ID:
		 case 1:
			 o.setLongValue(mHasBookId, S_BOOK_ID, mBookId);
		  break;
		 case TIME:
		 case 2:
			 o.setStringValue(S_TIME, mTime);
		  break;
		 default:
			 super.onObtainField(ordinal, o);
		}
	 }

	 @Override
	 protected boolean onAssignField(int ordinal, IVFieldGetter o) {
		 // true marks the key as handled here; for other keys the base class decides the result.
		 boolean ret = true;
		 switch (ordinal) {
		 case UID:
		 case 0:
			 setUid(o.getLongValue());
		  break;
		 case BOOK_ID:
		 case 1:
			 setBookId(o.getLongValue());
		  break;
		 case TIME:
		 case 2:
			 setTime(o.getStringValue());
		  break;
		 default:
			 ret = super.onAssignField(ordinal, o);
		}
		 return ret;
	 }
	 
	 @Override
	 public <T extends IVModel> T
	  convert(T newObj) {
		 // Only another VZySubscribe receives the values, flags included; any other target gets
		 // just the base class conversion.
		 if (newObj instanceof VZySubscribe) {
			 VZySubscribe obj = (VZySubscribe) newObj;
			 obj.mUid = mUid;
			 obj.mHasUid = mHasUid;
			 obj.mBookId = mBookId;
			 obj.mHasBookId = mHasBookId;
			 obj.mTime = mTime;
		}
		 return super.convert(newObj);
	 }
	 
	 @Override
	 public int getMemberCount() {
		 // Adds this class's three fields to the base count, matching positions 0 to 2 in the
		 // switches above.
		 return super.getMemberCount() + 3;
	 }
}
