/*
 * Holds one test paper record of thirteen fields on the prilarex model base class, among them a
 * nested VZyTestPaperAnswerList of answers. int and long fields keep presence flags raised by
 * their setters, while String fields and the answer list count as present when non-null, and each
 * getter throws VModelAccessException for an absent field. createModel returns a new
 * VZyTestPaperAnswerList for the answer_list key, and onObtainField and onAssignField read and
 * write every field by key. convert copies all fields into another instance, and getMemberCount
 * adds the thirteen fields to the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyTestPaper extends VBaseObjectModel {
	public static final String S_ID = "id";
	public static final int ID = 3355;
	public static final String S_NAME = "name";
	public static final int NAME = 3373707;
	public static final String S_ACADEMIC_YEAR = "academic_year";
	public static final int ACADEMIC_YEAR = 1264685173;
	public static final String S_MONTH = "month";
	public static final int MONTH = 104080000;
	public static final String S_GRADE = "grade";
	public static final int GRADE = 98615255;
	public static final String S_SUBJECT = "subject";
	public static final int SUBJECT = -1867885268;
	public static final String S_TYPE = "type";
	public static final int TYPE = 3575610;
	public static final String S_UPLOADER = "uploader";
	public static final int UPLOADER = 1563991662;
	public static final String S_UPLOAD_NICKNAME = "upload_nickname";
	public static final int UPLOAD_NICKNAME = -1198457620;
	public static final String S_UPLOAD_TIME = "upload_time";
	public static final int UPLOAD_TIME = 1064998475;
	public static final String S_AUDIT_TIME = "audit_time";
	public static final int AUDIT_TIME = 1692508337;
	public static final String S_ANSWER_LIST = "answer_list";
	public static final int ANSWER_LIST = -311734145;
	public static final String S_SCHOOL_ID = "school_id";
	public static final int SCHOOL_ID = 135459270;
	
	 private long mId;
	 private boolean mHasId;
	 private String mName;
	 private String mAcademicYear;
	 /**
	  * month is an int rather than a long, so the switches below move it with setIntValue and
	  * getIntValue.
	  */
	 private int mMonth;
	 private boolean mHasMonth;
	 private long mGrade;
	 private boolean mHasGrade;
	 private long mSubject;
	 private boolean mHasSubject;
	 private int mType;
	 private boolean mHasType;
	 private long mUploader;
	 private boolean mHasUploader;
	 private String mUploadNickname;
	 private String mUploadTime;
	 private String mAuditTime;
	 /**
	  * Held by reference: setAnswerList and convert store the same object, so changes made through
	  * one holder show in the other.
	  */
	 private VZyTestPaperAnswerList mAnswerList;
	 private long mSchoolId;
	 private boolean mHasSchoolId;
	 
	/* 属性读取接口 */
	public long getId() {
		// Like every primitive getter here, this checks the flag rather than the value, so an id
		// of 0 set through setId is still returned.
		if (!mHasId) throw new VModelAccessException(this, S_ID);
		return mId;
	 }

	public String getName() {
		if (mName == null) throw new VModelAccessException(this, S_NAME);
		return mName;
	 }

	public String getAcademicYear() {
		if (mAcademicYear == null) throw new VModelAccessException(this, S_ACADEMIC_YEAR);
		return mAcademicYear;
	 }

	public int getMonth() {
		if (!mHasMonth) throw new VModelAccessException(this, S_MONTH);
		return mMonth;
	 }

	public long getGrade() {
		if (!mHasGrade) throw new VModelAccessException(this, S_GRADE);
		return mGrade;
	 }

	public long getSubject() {
		if (!mHasSubject) throw new VModelAccessException(this, S_SUBJECT);
		return mSubject;
	 }

	public int getType() {
		if (!mHasType) throw new VModelAccessException(this, S_TYPE);
		return mType;
	 }

	public long getUploader() {
		if (!mHasUploader) throw new VModelAccessException(this, S_UPLOADER);
		return mUploader;
	 }

	public String getUploadNickname() {
		if (mUploadNickname == null) throw new VModelAccessException(this, S_UPLOAD_NICKNAME);
		return mUploadNickname;
	 }

	public String getUploadTime() {
		if (mUploadTime == null) throw new VModelAccessException(this, S_UPLOAD_TIME);
		return mUploadTime;
	 }

	public String getAuditTime() {
		if (mAuditTime == null) throw new VModelAccessException(this, S_AUDIT_TIME);
		return mAuditTime;
	 }

	/**
	 * Returns the stored list itself, so edits to it change this paper.
	 */
	public VZyTestPaperAnswerList getAnswerList() {
		if (mAnswerList == null) throw new VModelAccessException(this, S_ANSWER_LIST);
		return mAnswerList;
	 }

	public long getSchoolId() {
		if (!mHasSchoolId) throw new VModelAccessException(this, S_SCHOOL_ID);
		return mSchoolId;
	 }

	 /* 属性设置接口 */
	public void setId(long o) {
		mId = o;
		mHasId = true;
	}

	/**
	 * Null makes hasName false and getName throw; the same holds for every String setter in this
	 * class.
	 */
	public void setName(String o) {
		mName = o;
	}

	public void setAcademicYear(String o) {
		mAcademicYear = o;
	}

	public void setMonth(int o) {
		mMonth = o;
		mHasMonth = true;
	}

	public void setGrade(long o) {
		mGrade = o;
		mHasGrade = true;
	}

	public void setSubject(long o) {
		mSubject = o;
		mHasSubject = true;
	}

	public void setType(int o) {
		mType = o;
		mHasType = true;
	}

	public void setUploader(long o) {
		mUploader = o;
		mHasUploader = true;
	}

	public void setUploadNickname(String o) {
		mUploadNickname = o;
	}

	public void setUploadTime(String o) {
		mUploadTime = o;
	}

	public void setAuditTime(String o) {
		mAuditTime = o;
	}

	public void setAnswerList(VZyTestPaperAnswerList o) {
		// Null clears the list, making hasAnswerList false and getAnswerList throw.
		mAnswerList = o;
	}

	public void setSchoolId(long o) {
		mSchoolId = o;
		mHasSchoolId = true;
	}

	/* 属性存在性判断接口 */
	public boolean hasId() {
		return mHasId;
	}

	public boolean hasName() {
		return mName != null;
	}

	public boolean hasAcademicYear() {
		return mAcademicYear != null;
	}

	public boolean hasMonth() {
		return mHasMonth;
	}

	public boolean hasGrade() {
		return mHasGrade;
	}

	public boolean hasSubject() {
		return mHasSubject;
	}

	public boolean hasType() {
		return mHasType;
	}

	public boolean hasUploader() {
		return mHasUploader;
	}

	public boolean hasUploadNickname() {
		return mUploadNickname != null;
	}

	public boolean hasUploadTime() {
		return mUploadTime != null;
	}

	public boolean hasAuditTime() {
		return mAuditTime != null;
	}

	public boolean hasAnswerList() {
		return mAnswerList != null;
	}

	public boolean hasSchoolId() {
		return mHasSchoolId;
	}

	 
	 @Override
	 public IVModel createModel(boolean isArrayElement, int ordinal, boolean shouldChangeObject) {
		 IVModel model;
		 switch (ordinal) {
		 case ANSWER_LIST:
			 model = new VZyTestPaperAnswerList();
		  break;
		 default:
		 model = super.createModel(isArrayElement, ordinal, shouldChangeObject);
		}
		 return model;
	 }

	 @Override
	 protected void onObtainField(int ordinal, IVFieldSetter o) {
		 // Each case matches a field's named key or its position 0 to 12; int and long fields go
		 // out with their flag, while strings and the answer list go out as their value alone.
		 switch (ordinal) {
		 case ID:
		 case 0:
			 o.setLongValue(mHasId, S_ID, mId);
		  break;
		 case NAME:
		 case 1:
			 o.setStringValue(S_NAME, mName);
		  break;
		 case ACADEMIC_YEAR:
		 case 2:
			 o.setStringValue(S_ACADEMIC_YEAR, mAcademicYear);
		  break;
		 case MONTH:
		 case 3:
			 o.setIntValue(mHasMonth, S_MONTH, mMonth);
		  break;
		 case GRADE:
		 case 4:
			 o.setLongValue(mHasGrade, S_GRADE, mGrade);
		  break;
		 case SUBJECT:
		 case 5:
			 o.setLongValue(mHasSubject, S_SUBJECT, mSubject);
		  break;
		 case TYPE:
		 case 6:
			 o.setIntValue(mHasType, S_TYPE, mType);
		  break;
		 case UPLOADER:
		 case 7:
			 o.setLongValue(mHasUploader, S_UPLOADER, mUploader);
		  break;
		 case UPLOAD_NICKNAME:
		 case 8:
			 o.setStringValue(S_UPLOAD_NICKNAME, mUploadNickname);
		  break;
		 case UPLOAD_TIME:
		 case 9:
			 o.setStringValue(S_UPLOAD_TIME, mUploadTime);
		  break;
		 case AUDIT_TIME:
		 case 10:
			 o.setStringValue(S_AUDIT_TIME, mAuditTime);
		  break;
		 case ANSWER_LIST:
		 case 11:
			 // The list passes as a model and may be null, which hasAnswerList treats as absent.
			 o.setModelValue(S_ANSWER_LIST, mAnswerList);
		  break;
		 case SCHOOL_ID:
		 case 12:
			 o.setLongValue(mHasSchoolId, S_SCHOOL_ID, mSchoolId);
		  break;
		 default:
			 super.onObtainField(ordinal, o);
		}
	 }

	 @Override
	 protected boolean onAssignField(int ordinal, IVFieldGetter o) {
		 boolean ret = true;
		 // Assigns by named key or position 0 to 12 through the setters, so each primitive field's
		 // flag is raised; unknown keys defer to the base class, whose answer is returned.
		 switch (ordinal) {
		 case ID:
		 case 0:
			 setId(o.getLongValue());
		  break;
		 case NAME:
		 case 1:
			 setName(o.getStringValue());
		  break;
		 case ACADEMIC_YEAR:
		 case 2:
			 setAcademicYear(o.getStringValue());
		  break;
		 case MONTH:
		 case 3:
			 setMonth(o.getIntValue());
		  break;
		 case GRADE:
		 case 4:
			 setGrade(o.getLongValue());
		  break;
		 case SUBJECT:
		 case 5:
			 setSubject(o.getLongValue());
		  break;
		 case TYPE:
		 case 6:
			 setType(o.getIntValue());
		  break;
		 case UPLOADER:
		 case 7:
			 setUploader(o.getLongValue());
		  break;
		 case UPLOAD_NICKNAME:
		 case 8:
			 setUploadNickname(o.getStringValue());
		  break;
		 case UPLOAD_TIME:
		 case 9:
			 setUploadTime(o.getStringValue());
		  break;
		 case AUDIT_TIME:
		 case 10:
			 setAuditTime(o.getStringValue());
		  break;
		 case ANSWER_LIST:
		 case 11:
			 // The cast requires getModelValue to yield a VZyTestPaperAnswerList or null; any
			 // other model type throws ClassCastException here.
			 setAnswerList((VZyTestPaperAnswerList) o.getModelValue());
		  break;
		 case SCHOOL_ID:
		 case 12:
			 setSchoolId(o.getLongValue());
		  break;
		 default:
			 ret = super.onAssignField(ordinal, o);
		}
		 return ret;
	 }
	 
	 @Override
	 public <T extends IVModel> T
	  convert(T newObj) {
		 // Copies every field and flag; the answer list is shared, not duplicated, between this
		 // paper and the target.
		 if (newObj instanceof VZyTestPaper) {
			 VZyTestPaper obj = (VZyTestPaper) newObj;
			 obj.mId = mId;
			 obj.mHasId = mHasId;
			 obj.mName = mName;
			 obj.mAcademicYear = mAcademicYear;
			 obj.mMonth = mMonth;
			 obj.mHasMonth = mHasMonth;
			 obj.mGrade = mGrade;
			 obj.mHasGrade = mHasGrade;
			 obj.mSubject = mSubject;
			 obj.mHasSubject = mHasSubject;
			 obj.mType = mType;
			 obj.mHasType = mHasType;
			 obj.mUploader = mUploader;
			 obj.mHasUploader = mHasUploader;
			 obj.mUploadNickname = mUploadNickname;
			 obj.mUploadTime = mUploadTime;
			 obj.mAuditTime = mAuditTime;
			 obj.mAnswerList = mAnswerList;
			 obj.mSchoolId = mSchoolId;
			 obj.mHasSchoolId = mHasSchoolId;
		}
		 return super.convert(newObj);
	 }
	 
	 @Override
	 public int getMemberCount() {
		 // Thirteen added fields, one per position 0 to 12.
		 return super.getMemberCount() + 13;
	 }
}
