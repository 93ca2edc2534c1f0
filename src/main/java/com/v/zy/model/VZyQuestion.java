/*
 * Holds one question record as a model object with fourteen fields, read and written either
 * through typed getters and setters or through generic field hooks. Numeric fields keep a separate
 * has-flag, while text fields use null to mean unset, and every getter throws
 * VModelAccessException for an unset field instead of returning a default. onObtainField and
 * onAssignField map each property id or member index from 0 to 13 onto one field, and pass any
 * other id to VBaseObjectModel. convert copies every field into another VZyQuestion and then
 * defers to the superclass.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyQuestion extends VBaseObjectModel {
	
	/*
		id
		number
		chapter_id
		answers
		answers_thumbnail
		answer_uploader
		answer_upload_time
		answer_audit_time
		question
		question_thumbnail
		question_uploader
		question_upload_time
		question_audit_time
		sql_type
	*/
	
	public static final String S_ID = "id";
	/**
	 * Each key is passed to VModelAccessException when its field is unset, and to IVFieldSetter
	 * alongside the value in onObtainField.
	 */
	public static final String S_NUMBER = "number";
	public static final String S_CHAPTER_ID = "chapter_id";
	public static final String S_ANSWERS = "answers";
	public static final String S_ANSWERS_THUMBNAIL = "answers_thumbnail";
	public static final String S_ANSWER_UPLOADER = "answer_uploader";
	public static final String S_ANSWER_UPLOAD_TIME = "answer_upload_time";
	public static final String S_ANSWER_AUDIT_TIME = "answer_audit_time";
	public static final String S_QUESTION = "question";
	public static final String S_QUESTION_THUMBNAIL = "question_thumbnail";
	public static final String S_QUESTION_UPLOADER = "question_uploader";
	public static final String S_QUESTION_UPLOAD_TIME = "question_upload_time";
	public static final String S_QUESTION_AUDIT_TIME = "question_audit_time";
	public static final String S_SQL_TYPE = "sql_type";
	
	/**
	 * Property ids accepted by both switches next to the member indexes; each must differ from
	 * every other id and from 0 to 13, because Java rejects duplicate case labels in one switch.
	 */
	public static final int ID = 3355;
	public static final int NUMBER = -1034364087;
	public static final int CHAPTER_ID = 16152141;
	public static final int ANSWERS = -847398795;
	public static final int ANSWERS_THUMBNAIL = 952939938;
	public static final int ANSWER_UPLOADER = -1150523953;
	public static final int ANSWER_UPLOAD_TIME = -1425438902;
	public static final int ANSWER_AUDIT_TIME = 88150994;
	public static final int QUESTION = -1165870106;
	public static final int QUESTION_THUMBNAIL = 1899782099;
	public static final int QUESTION_UPLOADER = -1050044761;
	public static final int QUESTION_UPLOAD_TIME = -1642035342;
	public static final int QUESTION_AUDIT_TIME = -2135593302;
	public static final int SQL_TYPE = -1048315125;
	
	private long mId;
	/**
	 * A long has no null to mark the unset state, so mHasId records whether setId ran; every
	 * primitive field below uses the same pairing.
	 */
	private boolean mHasId;
	/**
	 * A fresh object throws here; after setId(0) it returns 0, so zero is a valid set value,
	 * distinct from unset.
	 */
	public long getId() { if (!mHasId) throw new VModelAccessException(this, S_ID); return mId; }
	private int mNumber;
	private boolean mHasNumber;
	public int getNumber() { if (!mHasNumber) throw new VModelAccessException(this, S_NUMBER); return mNumber; }
	private long mChapterId;
	private boolean mHasChapterId;
	public long getChapterId() { if (!mHasChapterId) throw new VModelAccessException(this, S_CHAPTER_ID); return mChapterId; }
	/**
	 * Text fields have no flag: null means unset, so setAnswers(null) makes getAnswers throw again
	 * and hasAnswers return false.
	 */
	private String mAnswers;
	public String getAnswers() { if (mAnswers == null) throw new VModelAccessException(this, S_ANSWERS); return mAnswers; }
	private String mAnswersThumbnail;
	public String getAnswersThumbnail() { if (mAnswersThumbnail == null) throw new VModelAccessException(this, S_ANSWERS_THUMBNAIL); return mAnswersThumbnail; }
	private long mAnswerUploader;
	private boolean mHasAnswerUploader;
	public long getAnswerUploader() { if (!mHasAnswerUploader) throw new VModelAccessException(this, S_ANSWER_UPLOADER); return mAnswerUploader; }
	private String mAnswerUploadTime;
	public String getAnswerUploadTime() { if (mAnswerUploadTime == null) throw new VModelAccessException(this, S_ANSWER_UPLOAD_TIME); return mAnswerUploadTime; }
	private String mAnswerAuditTime;
	public String getAnswerAuditTime() { if (mAnswerAuditTime == null) throw new VModelAccessException(this, S_ANSWER_AUDIT_TIME); return mAnswerAuditTime; }
	private String mQuestion;
	public String getQuestion() { if (mQuestion == null) throw new VModelAccessException(this, S_QUESTION); return mQuestion; }
	private String mQuestionThumbnail;
	public String getQuestionThumbnail() { if (mQuestionThumbnail == null) throw new VModelAccessException(this, S_QUESTION_THUMBNAIL); return mQuestionThumbnail; }
	private long mQuestionUploader;
	private boolean mHasQuestionUploader;
	public long getQuestionUploader() { if (!mHasQuestionUploader) throw new VModelAccessException(this, S_QUESTION_UPLOADER); return mQuestionUploader; }
	private String mQuestionUploadTime;
	public String getQuestionUploadTime() { if (mQuestionUploadTime == null) throw new VModelAccessException(this, S_QUESTION_UPLOAD_TIME); return mQuestionUploadTime; }
	private String mQuestionAuditTime;
	public String getQuestionAuditTime() { if (mQuestionAuditTime == null) throw new VModelAccessException(this, S_QUESTION_AUDIT_TIME); return mQuestionAuditTime; }
	private int mSqlType;
	private boolean mHasSqlType;
	public int getSqlType() { if (!mHasSqlType) throw new VModelAccessException(this, S_SQL_TYPE); return mSqlType; }
	
	/**
	 * Primitive setters raise the has-flag, and no setter lowers it; only convert, which copies
	 * another object's flags, can clear it on a target.
	 */
	public void setId(long id) { mId = id; mHasId = true; }
	public void setNumber(int number) { mNumber = number; mHasNumber = true; }
	public void setChapterId(long chapterId) { mChapterId = chapterId; mHasChapterId = true; }
	public void setAnswers(String answers) { mAnswers = answers; }
	public void setAnswersThumbnail(String answersThumbnail) { mAnswersThumbnail = answersThumbnail; }
	public void setAnswerUploader(long answerUploader) { mAnswerUploader = answerUploader; mHasAnswerUploader = true; }
	public void setAnswerUploadTime(String answerUploadTime) { mAnswerUploadTime = answerUploadTime; }
	public void setAnswerAuditTime(String answerAuditTime) { mAnswerAuditTime = answerAuditTime; }
	public void setQuestion(String question) { mQuestion = question; }
	public void setQuestionThumbnail(String questionThumbnail) { mQuestionThumbnail = questionThumbnail; }
	public void setQuestionUploader(long questionUploader) { mQuestionUploader = questionUploader; mHasQuestionUploader = true; }
	public void setQuestionUploadTime(String questionUploadTime) { mQuestionUploadTime = questionUploadTime; }
	public void setQuestionAuditTime(String questionAuditTime) { mQuestionAuditTime = questionAuditTime; }
	public void setSqlType(int sqlType) { mSqlType = sqlType; mHasSqlType = true; }
	
	/**
	 * The has methods never throw, so callers can check them before the matching getter to avoid
	 * VModelAccessException.
	 */
	public boolean hasId() { return mHasId; }
	public boolean hasNumber() { return mHasNumber; }
	public boolean hasChapterId() { return mHasChapterId; }
	public boolean hasAnswers() { return (mAnswers != null); }
	public boolean hasAnswersThumbnail() { return (mAnswersThumbnail != null); }
	public boolean hasAnswerUploader() { return mHasAnswerUploader; }
	public boolean hasAnswerUploadTime() { return (mAnswerUploadTime != null); }
	public boolean hasAnswerAuditTime() { return (mAnswerAuditTime != null); }
	public boolean hasQuestion() { return (mQuestion != null); }
	public boolean hasQuestionThumbnail() { return (mQuestionThumbnail != null); }
	public boolean hasQuestionUploader() { return mHasQuestionUploader; }
	public boolean hasQuestionUploadTime() { return (mQuestionUploadTime != null); }
	public boolean hasQuestionAuditTime() { return (mQuestionAuditTime != null); }
	public boolean hasSqlType() { return mHasSqlType; }
	
	// fields are addressed either by property id or by member index
	protected void onObtainField(int id, IVFieldSetter vfs) {
		// Each field answers to two labels, its property id and its position; for example 0 and ID
		// both emit the id field, and 13 and SQL_TYPE both emit sql_type. Primitive fields pass
		// their has-flag with the value, while text fields pass only the value, which may be null.
		switch (id) {
			case ID:
			case 0:
				vfs.setLongValue(mHasId, S_ID, mId);
				break;
			case NUMBER:
			case 1:
				vfs.setIntValue(mHasNumber, S_NUMBER, mNumber);
				break;
			case CHAPTER_ID:
			case 2:
				vfs.setLongValue(mHasChapterId, S_CHAPTER_ID, mChapterId);
				break;
			case ANSWERS:
			case 3:
				vfs.setStringValue(S_ANSWERS, mAnswers);
				break;
			case ANSWERS_THUMBNAIL:
			case 4:
				vfs.setStringValue(S_ANSWERS_THUMBNAIL, mAnswersThumbnail);
				break;
			case ANSWER_UPLOADER:
			case 5:
				vfs.setLongValue(mHasAnswerUploader, S_ANSWER_UPLOADER, mAnswerUploader);
				break;
			case ANSWER_UPLOAD_TIME:
			case 6:
				vfs.setStringValue(S_ANSWER_UPLOAD_TIME, mAnswerUploadTime);
				break;
			case ANSWER_AUDIT_TIME:
			case 7:
				vfs.setStringValue(S_ANSWER_AUDIT_TIME, mAnswerAuditTime);
				break;
			case QUESTION:
			case 8:
				vfs.setStringValue(S_QUESTION, mQuestion);
				break;
			case QUESTION_THUMBNAIL:
			case 9:
				vfs.setStringValue(S_QUESTION_THUMBNAIL, mQuestionThumbnail);
				break;
			case QUESTION_UPLOADER:
			case 10:
				vfs.setLongValue(mHasQuestionUploader, S_QUESTION_UPLOADER, mQuestionUploader);
				break;
			case QUESTION_UPLOAD_TIME:
			case 11:
				vfs.setStringValue(S_QUESTION_UPLOAD_TIME, mQuestionUploadTime);
				break;
			case QUESTION_AUDIT_TIME:
			case 12:
				vfs.setStringValue(S_QUESTION_AUDIT_TIME, mQuestionAuditTime);
				break;
			case SQL_TYPE:
			case 13:
				vfs.setIntValue(mHasSqlType, S_SQL_TYPE, mSqlType);
				break;
			default:
				// Ids this class does not match, including indexes from 14 up, are resolved by
				// VBaseObjectModel.
				super.onObtainField(id, vfs);
				break;
		}
	}
	
	protected boolean onAssignField(int id, IVFieldGetter vfg) {
		// Stays true for every id matched here; only the fallback can make it false, through the
		// superclass's answer.
		boolean result = true;
		
		switch (id) {
			case ID:
			case 0:
				// Assignment goes through the public setters, so a numeric field gets its has-flag
				// raised just as with a direct call.
				setId(vfg.getLongValue());
				break;
			case NUMBER:
			case 1:
				setNumber(vfg.getIntValue());
				break;
			case CHAPTER_ID:
			case 2:
				setChapterId(vfg.getLongValue());
				break;
			case ANSWERS:
			case 3:
				// A null string from the getter leaves the field unset, because text presence is
				// judged by null.
				setAnswers(vfg.getStringValue());
				break;
			case ANSWERS_THUMBNAIL:
			case 4:
				setAnswersThumbnail(vfg.getStringValue());
				break;
			case ANSWER_UPLOADER:
			case 5:
				setAnswerUploader(vfg.getLongValue());
				break;
			case ANSWER_UPLOAD_TIME:
			case 6:
				setAnswerUploadTime(vfg.getStringValue());
				break;
			case ANSWER_AUDIT_TIME:
			case 7:
				setAnswerAuditTime(vfg.getStringValue());
				break;
			case QUESTION:
			case 8:
				setQuestion(vfg.getStringValue());
				break;
			case QUESTION_THUMBNAIL:
			case 9:
				setQuestionThumbnail(vfg.getStringValue());
				break;
			case QUESTION_UPLOADER:
			case 10:
				setQuestionUploader(vfg.getLongValue());
				break;
			case QUESTION_UPLOAD_TIME:
			case 11:
				setQuestionUploadTime(vfg.getStringValue());
				break;
			case QUESTION_AUDIT_TIME:
			case 12:
				setQuestionAuditTime(vfg.getStringValue());
				break;
			case SQL_TYPE:
			case 13:
				setSqlType(vfg.getIntValue());
				break;
			default:
				result = super.onAssignField(id, vfg);
				break;
		}
		
		return result;
	}
	
	public <T extends IVModel> T convert(T model) {
		// State is copied only when the target is a VZyQuestion; any other model type gets only
		// what super.convert does. Flags travel with their values, so a field unset here becomes
		// unset on the target even if it was set there before.
		if (model instanceof VZyQuestion) {
			VZyQuestion vzyQuestion = (VZyQuestion) model;
			vzyQuestion.mId = mId; vzyQuestion.mHasId = mHasId;
			vzyQuestion.mNumber = mNumber; vzyQuestion.mHasNumber = mHasNumber;
			vzyQuestion.mChapterId = mChapterId; vzyQuestion.mHasChapterId = mHasChapterId;
			vzyQuestion.mAnswers = mAnswers;
			vzyQuestion.mAnswersThumbnail = mAnswersThumbnail;
			vzyQuestion.mAnswerUploader = mAnswerUploader; vzyQuestion.mHasAnswerUploader = mHasAnswerUploader;
			vzyQuestion.mAnswerUploadTime = mAnswerUploadTime;
			vzyQuestion.mAnswerAuditTime = mAnswerAuditTime;
			vzyQuestion.mQuestion = mQuestion;
			vzyQuestion.mQuestionThumbnail = mQuestionThumbnail;
			vzyQuestion.mQuestionUploader = mQuestionUploader; vzyQuestion.mHasQuestionUploader = mHasQuestionUploader;
			vzyQuestion.mQuestionUploadTime = mQuestionUploadTime;
			vzyQuestion.mQuestionAuditTime = mQuestionAuditTime;
			vzyQuestion.mSqlType = mSqlType; vzyQuestion.mHasSqlType = mHasSqlType;
		}
		
		// Runs for every target type, after the field copy, and its result is what the caller
		// receives.
		return super.convert(model);
	}
	
	public int getMemberCount() {
		// The 14 matches member indexes 0 to 13 in both switches; adding a field means raising
		// this count and adding its index and id to both switches and to convert.
		return 14 + super.getMemberCount();
	}
}
