/*
 * Holds a record of four fields, version, book_version_id, grade_id and subject_id, on the
 * prilarex model base class. The three long fields track presence with separate flags raised by
 * their setters, while version is present whenever it is non-null, and each getter throws
 * VModelAccessException for an absent field. onObtainField and onAssignField route reads and
 * writes by key to these fields, convert copies them into another instance, and getMemberCount
 * adds the four fields to the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZySuitBookSub extends VBaseObjectModel {
	public static final String S_VERSION = "version";
	public static final int VERSION = 351608024;
	public static final String S_BOOK_VERSION_ID = "book_version_id";
	public static final int BOOK_VERSION_ID = 270558456;
	public static final String S_GRADE_ID = "grade_id";
	public static final int GRADE_ID = 89525891;
	public static final String S_SUBJECT_ID = "subject_id";
	public static final int SUBJECT_ID = -573637362;
	
	 private String mVersion;
	 /**
	  * The flag beside each long field is the only record of presence, since 0 is a storable value
	  * like any other.
	  */
	 private long mBookVersionId;
	 private boolean mHasBookVersionId;
	 private long mGradeId;
	 private boolean mHasGradeId;
	 private long mSubjectId;
	 private boolean mHasSubjectId;
	 
	/* 属性读取接口 */
	public String getVersion() {
		if (mVersion == null) throw new VModelAccessException(this, S_VERSION);
		return mVersion;
	 }

	public long getBookVersionId() {
		if (!mHasBookVersionId) throw new VModelAccessException(this, S_BOOK_VERSION_ID);
		return mBookVersionId;
	 }

	public long getGradeId() {
		if (!mHasGradeId) throw new VModelAccessException(this, S_GRADE_ID);
		return mGradeId;
	 }

	public long getSubjectId() {
		if (!mHasSubjectId) throw new VModelAccessException(this, S_SUBJECT_ID);
		return mSubjectId;
	 }

	 /* 属性设置接口 */
	public void setVersion(String o) {
		// A null argument clears version, so hasVersion turns false and getVersion throws.
		mVersion = o;
	}

	public void setBookVersionId(long o) {
		mBookVersionId = o;
		mHasBookVersionId = true;
	}

	public void setGradeId(long o) {
		mGradeId = o;
		mHasGradeId = true;
	}

	public void setSubjectId(long o) {
		mSubjectId = o;
		mHasSubjectId = true;
	}

	/* 属性存在性判断接口 */
	public boolean hasVersion() {
		return mVersion != null;
	}

	public boolean hasBookVersionId() {
		return mHasBookVersionId;
	}

	public boolean hasGradeId() {
		return mHasGradeId;
	}

	public boolean hasSubjectId() {
		return mHasSubjectId;
	}

	 
	 @Override
	 protected void onObtainField(int ordinal, IVFieldSetter o) {
		 // Accepts a field's named key or its position 0 to 3; long fields go out with their
		 // presence flag, while version goes out as its value alone, possibly null.
		 switch (ordinal) {
		 case VERSION:
		 case 0:
			 o.setStringValue(S_VERSION, mVersion);
		  break;
		 case BOOK_VERSION_ID:
		 case 1:
			 o.setLongValue(mHasBookVersionId, S_BOOK_VERSION_ID, mBookVersionId);
		  break;
		 case GRADE_ID:
		 case 2:
			 o.setLongValue(mHasGradeId, S_GRADE_ID, mGradeId);
		  break;
		 case SUBJECT_ID:
		 case 3:
			 o.setLongValue(mHasSubjectId, S_SUBJECT_ID, mSubjectId);
		  break;
		 default:
			 super.onObtainField(ordinal, o);
		}
	 }

	 @Override
	 protected boolean onAssignField(int ordinal, IVFieldGetter o) {
		 // Reads each value in the type its field uses and stores it through the matching setter,
		 // so long fields become present; unmatched keys fall to the base class, whose result is
		 // returned.
		 boolean ret = true;
		 switch (ordinal) {
		 case VERSION:
		 case 0:
			 setVersion(o.getStringValue());
		  break;
		 case BOOK_VERSION_ID:
		 case 1:
			 setBookVersionId(o.getLongValue());
		  break;
		 case GRADE_ID:
		 case 2:
			 setGradeId(o.getLongValue());
		  break;
		 case SUBJECT_ID:
		 case 3:
			 setSubjectId(o.getLongValue());
		  break;
		 default:
			 ret = super.onAssignField(ordinal, o);
		}
		 return ret;
	 }
	 
	 @Override
	 public <T extends IVModel> T
	  convert(T newObj) {
		 // Flags are copied along with values, so a field absent here stays absent in the target.
		 if (newObj instanceof VZySuitBookSub) {
			 VZySuitBookSub obj = (VZySuitBookSub) newObj;
			 obj.mVersion = mVersion;
			 obj.mBookVersionId = mBookVersionId;
			 obj.mHasBookVersionId = mHasBookVersionId;
			 obj.mGradeId = mGradeId;
			 obj.mHasGradeId = mHasGradeId;
			 obj.mSubjectId = mSubjectId;
			 obj.mHasSubjectId = mHasSubjectId;
		}
		 return super.convert(newObj);
	 }
	 
	 @Override
	 public int getMemberCount() {
		 // Four added fields, in step with positions 0 to 3 above.
		 return super.getMemberCount() + 4;
	 }
}
