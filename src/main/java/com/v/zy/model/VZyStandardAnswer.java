/*
 * Holds one record of nine optional fields and lets a generic model layer read and write them by
 * key. Each field can be reached through its typed getter and setter. It can also be reached
 * through the onObtainField and onAssignField switches, which accept either a named int key or a
 * position from 0 to 8. Primitive fields track presence with a separate flag that their setter
 * raises, while String and nested-list fields count as present when non-null. Getters throw
 * VModelAccessException for an absent field, so callers check the matching has method first.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyStandardAnswer extends VBaseObjectModel {
	
	/**
	 * Each key is matched by the switches alongside its position number, so no key may fall in 0
	 * to 8 or it would collide with a position case. ID has the same value as the ID key of the
	 * other models here.
	 */
	public final static int ID = 3355;
	public final static int ANSWERS = -847398795;
	public final static int CHAPTER_ID = 16152141;
	public final static int AUDIT_TIME = 1692508337;
	public final static int ANSWER_ID = 1693528380;
	public final static int ANSWER_THUMBNAIL = -1215072853;
	public final static int STATUS = -892481550;
	public final static int DEGREE_LIST = 79321649;
	public final static int SQL_TYPE = -1048315125;
	
	/**
	 * Names passed with each value to the field setter and to VModelAccessException.
	 */
	public final static String S_ID = "id";
	public final static String S_ANSWERS = "answers";
	public final static String S_CHAPTER_ID = "chapter_id";
	public final static String S_AUDIT_TIME = "audit_time";
	public final static String S_ANSWER_ID = "answer_id";
	public final static String S_ANSWER_THUMBNAIL = "answer_thumbnail";
	public final static String S_STATUS = "status";
	public final static String S_DEGREE_LIST = "degree_list";
	public final static String S_SQL_TYPE = "sql_type";

	/**
	 * A fresh object has mHasId false, so getId throws even though mId holds 0. It succeeds only
	 * after setId or an assign of key ID or position 0.
	 */
	public long getId() {
		if(!mHasId) {
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}
	public String getAnswers() {
		if(mAnswers==null) {
			throw new VModelAccessException(this, S_ANSWERS);
		}
		return mAnswers;
	}
	public long getChapterId() {
		if(!mHasChapterId) {
			throw new VModelAccessException(this, S_CHAPTER_ID);
		}
		return mChapterId;
	}
	public String getAuditTime() {
		if(mAuditTime==null) {
			throw new VModelAccessException(this, S_AUDIT_TIME);
		}
		return mAuditTime;
	}
	public long getAnswerId() {
		if(!mHasAnswerId) {
			throw new VModelAccessException(this, S_ANSWER_ID);
		}
		return mAnswerId;
	}
	public String getAnswerThumbnail() {
		if(mAnswerThumbnail==null) {
			throw new VModelAccessException(this, S_ANSWER_THUMBNAIL);
		}
		return mAnswerThumbnail;
	}
	public int getStatus() {
		if(!mHasStatus) {
			throw new VModelAccessException(this, S_STATUS);
		}
		return mStatus;
	}
	public VZyDegreeList getDegreeList() {
		if(mDegreeList==null) {
			throw new VModelAccessException(this, S_DEGREE_LIST);
		}
		return mDegreeList;
	}
	public int getSqlType() {
		if(!mHasSqlType) {
			throw new VModelAccessException(this, S_SQL_TYPE);
		}
		return mSqlType;
	}
	public void setId(long id) {
		mId = id;
		mHasId = true;
	}
	/**
	 * Passing null here makes the field absent again, so hasAnswers turns false and getAnswers
	 * throws. The flagged primitive fields have no such way back once set.
	 */
	public void setAnswers(String answers) {
		mAnswers = answers;
	}
	public void setChapterId(long chapterId) {
		mChapterId = chapterId;
		mHasChapterId = true;
	}
	public void setAuditTime(String auditTime) {
		mAuditTime = auditTime;
	}
	public void setAnswerId(long answerId) {
		mAnswerId = answerId;
		mHasAnswerId = true;
	}
	public void setAnswerThumbnail(String answerThumbnail) {
		mAnswerThumbnail = answerThumbnail;
	}
	public void setStatus(int status) {
		mStatus = status;
		mHasStatus = true;
	}
	public void setDegreeList(VZyDegreeList degreeList) {
		mDegreeList = degreeList;
	}
	public void setSqlType(int sqlType) {
		mSqlType = sqlType;
		mHasSqlType = true;
	}
	public boolean hasId() {
		return mHasId;
	}
	public boolean hasAnswers() {
		return (mAnswers!=null);
	}
	public boolean hasChapterId() {
		return mHasChapterId;
	}
	public boolean hasAuditTime() {
		return (mAuditTime!=null);
	}
	public boolean hasAnswerId() {
		return mHasAnswerId;
	}
	public boolean hasAnswerThumbnail() {
		return (mAnswerThumbnail!=null);
	}
	public boolean hasStatus() {
		return mHasStatus;
	}
	public boolean hasDegreeList() {
		return (mDegreeList!=null);
	}
	public boolean hasSqlType() {
		return mHasSqlType;
	}
	@Override
	public IVModel createModel(boolean toObtain, int name, boolean obtainAccessOnly) {
		IVModel model = null;
		switch(name) {
		case DEGREE_LIST:
			model =  new VZyDegreeList();
			break;
		default:
			model = super.createModel(toObtain, name, obtainAccessOnly);
			break;
		}
		return model;
	}
	@Override
	protected void onObtainField(int name, IVFieldSetter fs) {
		switch(name) {
		case ID:
		case 0:
			fs.setLongValue(mHasId, S_ID, mId);
			break;
		case ANSWERS:
		case 1:
			fs.setStringValue(S_ANSWERS, mAnswers);
			break;
		case CHAPTER_ID:
		case 2:
			fs.setLongValue(mHasChapterId, S_CHAPTER_ID, mChapterId);
			break;
		case AUDIT_TIME:
		case 3:
			fs.setStringValue(S_AUDIT_TIME, mAuditTime);
			break;
		case ANSWER_ID:
		case 4:
			fs.setLongValue(mHasAnswerId, S_ANSWER_ID, mAnswerId);
			break;
		case ANSWER_THUMBNAIL:
		case 5:
			fs.setStringValue(S_ANSWER_THUMBNAIL, mAnswerThumbnail);
			break;
		case STATUS:
		case 6:
			fs.setIntValue(mHasStatus, S_STATUS, mStatus);
			break;
		case DEGREE_LIST:
		case 7:
			fs.setModelValue(S_DEGREE_LIST, mDegreeList);
			break;
		case SQL_TYPE:
		case 8:
			fs.setIntValue(mHasSqlType, S_SQL_TYPE, mSqlType);
			break;
		default:
			super.onObtainField(name, fs);
			break;
		}
	}
	@Override
	protected boolean onAssignField(int name, IVFieldGetter fg) {
		switch(name) {
		case ID:
		case 0:
			setId(fg.getLongValue());
			return true;
		case ANSWERS:
		case 1:
			setAnswers(fg.getStringValue());
			return true;
		case CHAPTER_ID:
		case 2:
			setChapterId(fg.getLongValue());
			return true;
		case AUDIT_TIME:
		case 3:
			setAuditTime(fg.getStringValue());
			return true;
		case ANSWER_ID:
		case 4:
			setAnswerId(fg.getLongValue());
			return true;
		case ANSWER_THUMBNAIL:
		case 5:
			setAnswerThumbnail(fg.getStringValue());
			return true;
		case STATUS:
		case 6:
			setStatus(fg.getIntValue());
			return true;
		case DEGREE_LIST:
		case 7:
			setDegreeList((VZyDegreeList)fg.getModelValue());
			return true;
		case SQL_TYPE:
		case 8:
			setSqlType(fg.getIntValue());
			return true;
		default:
			return super.onAssignField(name, fg);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		if(model instanceof VZyStandardAnswer) {
			VZyStandardAnswer obj = (VZyStandardAnswer)model;
			obj.mId = mId;
			obj.mHasId = mHasId;
			obj.mAnswers = mAnswers;
			obj.mChapterId = mChapterId;
			obj.mHasChapterId = mHasChapterId;
			obj.mAuditTime = mAuditTime;
			obj.mAnswerId = mAnswerId;
			obj.mHasAnswerId = mHasAnswerId;
			obj.mAnswerThumbnail = mAnswerThumbnail;
			obj.mStatus = mStatus;
			obj.mHasStatus = mHasStatus;
			obj.mDegreeList = mDegreeList;
			obj.mSqlType = mSqlType;
			obj.mHasSqlType = mHasSqlType;
		}
		return super.convert(model);
	}
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 9;
	}
	/**
	 * Each primitive is paired with a has flag because 0 is a valid stored value, while the
	 * reference fields use null for absent.
	 */
	private long mId;
	private boolean mHasId;
	private String mAnswers;
	private long mChapterId;
	private boolean mHasChapterId;
	private String mAuditTime;
	private long mAnswerId;
	private boolean mHasAnswerId;
	private String mAnswerThumbnail;
	private int mStatus;
	private boolean mHasStatus;
	private VZyDegreeList mDegreeList;
	private int mSqlType;
	private boolean mHasSqlType;
}
