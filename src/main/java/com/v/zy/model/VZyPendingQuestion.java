/*
 * Holds one question record of thirteen fields and exposes them both through typed accessors and
 * through the VBaseObjectModel field handlers. The five text fields are present when non-null; the
 * eight numeric fields each have an mHas flag that only their setter raises, since a 0 cannot show
 * whether they were set. Getters throw VModelAccessException for an absent field, so hasX should
 * be checked when a field may be missing. onObtainField and onAssignField reach a field by its
 * position 0 to 12 or by its key constant, and convert copies all values and flags into another
 * VZyPendingQuestion before the parent copies its own part.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyPendingQuestion
	extends VBaseObjectModel
{
	/**
	 * Key constants, one per field; each shares a switch with the indices 0 to 12, so a new one
	 * may not equal any label already there.
	 */
	public final static int ID = 0x00000d1b;
	public final static int NUMBER = -1034364087;
	public final static int ANSWERS = -847398795;
	public final static int THUMBNAIL = 1330532588;
	public final static int CHAPTER_ID = 16152141;
	public final static int ANSWERER_ID = -306024209;
	public final static int TIME = 3560141;
	public final static int STATUS = -892481550;
	public final static int QUESTION = -1165870106;
	public final static int QUESTION_THUMBNAIL = 1899782099;
	public final static int DEGREE1 = 1546218213;
	public final static int DEGREE2 = 1546218214;
	public final static int SQL_TYPE = -1048315125;

	public final static String S_ID = "id";
	public final static String S_NUMBER = "number";
	public final static String S_ANSWERS = "answers";
	public final static String S_THUMBNAIL = "thumbnail";
	public final static String S_CHAPTER_ID = "chapter_id";
	public final static String S_ANSWERER_ID = "answerer_id";
	public final static String S_TIME = "time";
	public final static String S_STATUS = "status";
	public final static String S_QUESTION = "question";
	public final static String S_QUESTION_THUMBNAIL = "question_thumbnail";
	public final static String S_DEGREE1 = "degree1";
	public final static String S_DEGREE2 = "degree2";
	public final static String S_SQL_TYPE = "sql_type";

	/**
	 * The order of these fields matches the positions used in the switches below: mId is 0,
	 * mNumber 1, and so on up to mSqlType at 12.
	 */
	private long mId;
	private int mNumber;
	private String mAnswers;
	private String mThumbnail;
	private long mChapterId;
	private long mAnswererId;
	private String mTime;
	private int mStatus;
	private String mQuestion;
	private String mQuestionThumbnail;
	private int mDegree1;
	private int mDegree2;
	private int mSqlType;

	/**
	 * One flag for each of the eight numeric fields; the five String fields have none and use null
	 * instead.
	 */
	private boolean mHasId;
	private boolean mHasNumber;
	private boolean mHasChapterId;
	private boolean mHasAnswererId;
	private boolean mHasStatus;
	private boolean mHasDegree1;
	private boolean mHasDegree2;
	private boolean mHasSqlType;

	public long getId()
	{
		if (!mHasId)
			throw new VModelAccessException(this, S_ID);
		return mId;
	}
	/**
	 * Throws until setNumber has been called at least once, even though mNumber already reads 0 by
	 * default.
	 */
	public int getNumber()
	{
		if (!mHasNumber)
			throw new VModelAccessException(this, S_NUMBER);
		return mNumber;
	}
	public String getAnswers()
	{
		if (mAnswers == null)
			throw new VModelAccessException(this, S_ANSWERS);
		return mAnswers;
	}
	public String getThumbnail()
	{
		if (mThumbnail == null)
			throw new VModelAccessException(this, S_THUMBNAIL);
		return mThumbnail;
	}
	public long getChapterId()
	{
		if (!mHasChapterId)
			throw new VModelAccessException(this, S_CHAPTER_ID);
		return mChapterId;
	}
	public long getAnswererId()
	{
		if (!mHasAnswererId)
			throw new VModelAccessException(this, S_ANSWERER_ID);
		return mAnswererId;
	}
	public String getTime()
	{
		if (mTime == null)
			throw new VModelAccessException(this, S_TIME);
		return mTime;
	}
	public int getStatus()
	{
		if (!mHasStatus)
			throw new VModelAccessException(this, S_STATUS);
		return mStatus;
	}
	public String getQuestion()
	{
		if (mQuestion == null)
			throw new VModelAccessException(this, S_QUESTION);
		return mQuestion;
	}
	public String getQuestionThumbnail()
	{
		if (mQuestionThumbnail == null)
			throw new VModelAccessException(this, S_QUESTION_THUMBNAIL);
		return mQuestionThumbnail;
	}
	public int getDegree1()
	{
		if (!mHasDegree1)
			throw new VModelAccessException(this, S_DEGREE1);
		return mDegree1;
	}
	public int getDegree2()
	{
		if (!mHasDegree2)
			throw new VModelAccessException(this, S_DEGREE2);
		return mDegree2;
	}
	public int getSqlType()
	{
		if (!mHasSqlType)
			throw new VModelAccessException(this, S_SQL_TYPE);
		return mSqlType;
	}

	public void setId(long value)
	{
		mId = value;
		mHasId = true;
	}
	public void setNumber(int value)
	{
		mNumber = value;
		mHasNumber = true;
	}
	/**
	 * Passing null clears the field, so hasAnswers turns false and getAnswers throws; the numeric
	 * setters have no such way back.
	 */
	public void setAnswers(String value)
	{
		mAnswers = value;
	}
	public void setThumbnail(String value)
	{
		mThumbnail = value;
	}
	public void setChapterId(long value)
	{
		mChapterId = value;
		mHasChapterId = true;
	}
	public void setAnswererId(long value)
	{
		mAnswererId = value;
		mHasAnswererId = true;
	}
	public void setTime(String value)
	{
		mTime = value;
	}
	public void setStatus(int value)
	{
		mStatus = value;
		mHasStatus = true;
	}
	public void setQuestion(String value)
	{
		mQuestion = value;
	}
	public void setQuestionThumbnail(String value)
	{
		mQuestionThumbnail = value;
	}
	public void setDegree1(int value)
	{
		mDegree1 = value;
		mHasDegree1 = true;
	}
	public void setDegree2(int value)
	{
		mDegree2 = value;
		mHasDegree2 = true;
	}
	/**
	 * Sets value and flag together, so the value is never reported as present without having been
	 * assigned.
	 */
	public void setSqlType(int value)
	{
		mSqlType = value;
		mHasSqlType = true;
	}

	public boolean hasId()
	{
		return mHasId;
	}
	public boolean hasNumber()
	{
		return mHasNumber;
	}
	public boolean hasAnswers()
	{
		return mAnswers != null;
	}
	public boolean hasThumbnail()
	{
		return mThumbnail != null;
	}
	public boolean hasChapterId()
	{
		return mHasChapterId;
	}
	public boolean hasAnswererId()
	{
		return mHasAnswererId;
	}
	public boolean hasTime()
	{
		return mTime != null;
	}
	public boolean hasStatus()
	{
		return mHasStatus;
	}
	public boolean hasQuestion()
	{
		return mQuestion != null;
	}
	public boolean hasQuestionThumbnail()
	{
		return mQuestionThumbnail != null;
	}
	public boolean hasDegree1()
	{
		return mHasDegree1;
	}
	public boolean hasDegree2()
	{
		return mHasDegree2;
	}
	public boolean hasSqlType()
	{
		return mHasSqlType;
	}

	/**
	 * Thirteen fields are handled by both switches below; this count, the switch cases and the
	 * field list must all change together.
	 */
	@Override
	public int getMemberCount()
	{
		return super.getMemberCount() + 13;
	}
	/**
	 * Example: index 7 or STATUS both give setIntValue with mHasStatus, "status" and mStatus,
	 * while index 8 or QUESTION gives setStringValue with "question" and mQuestion; keys not
	 * listed go to the parent.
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
			case NUMBER:
				setter.setIntValue(mHasNumber, S_NUMBER, mNumber);
				break;
			case 2:
			case ANSWERS:
				setter.setStringValue(S_ANSWERS, mAnswers);
				break;
			case 3:
			case THUMBNAIL:
				setter.setStringValue(S_THUMBNAIL, mThumbnail);
				break;
			case 4:
			case CHAPTER_ID:
				// The flag travels with the value so that an unset mChapterId of 0 can be told
				// apart from a chapter id set to 0.
				setter.setLongValue(mHasChapterId, S_CHAPTER_ID, mChapterId);
				break;
			case 5:
			case ANSWERER_ID:
				setter.setLongValue(mHasAnswererId, S_ANSWERER_ID, mAnswererId);
				break;
			case 6:
			case TIME:
				setter.setStringValue(S_TIME, mTime);
				break;
			case 7:
			case STATUS:
				setter.setIntValue(mHasStatus, S_STATUS, mStatus);
				break;
			case 8:
			case QUESTION:
				setter.setStringValue(S_QUESTION, mQuestion);
				break;
			case 9:
			case QUESTION_THUMBNAIL:
				setter.setStringValue(S_QUESTION_THUMBNAIL, mQuestionThumbnail);
				break;
			case 10:
			case DEGREE1:
				setter.setIntValue(mHasDegree1, S_DEGREE1, mDegree1);
				break;
			case 11:
			case DEGREE2:
				setter.setIntValue(mHasDegree2, S_DEGREE2, mDegree2);
				break;
			case 12:
			case SQL_TYPE:
				setter.setIntValue(mHasSqlType, S_SQL_TYPE, mSqlType);
				break;
			default:
				super.onObtainField(hashKey, setter);
		}
	}

	/**
	 * Calls the public setters, so every numeric field assigned here also gets its flag raised;
	 * the result is true for the thirteen keys handled here and the parent's result otherwise.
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
			case NUMBER:
				setNumber(getter.getIntValue());
				break;
			case 2:
			case ANSWERS:
				setAnswers(getter.getStringValue());
				break;
			case 3:
			case THUMBNAIL:
				setThumbnail(getter.getStringValue());
				break;
			case 4:
			case CHAPTER_ID:
				setChapterId(getter.getLongValue());
				break;
			case 5:
			case ANSWERER_ID:
				setAnswererId(getter.getLongValue());
				break;
			case 6:
			case TIME:
				setTime(getter.getStringValue());
				break;
			case 7:
			case STATUS:
				setStatus(getter.getIntValue());
				break;
			case 8:
			case QUESTION:
				setQuestion(getter.getStringValue());
				break;
			case 9:
			case QUESTION_THUMBNAIL:
				setQuestionThumbnail(getter.getStringValue());
				break;
			case 10:
			case DEGREE1:
				setDegree1(getter.getIntValue());
				break;
			case 11:
			case DEGREE2:
				setDegree2(getter.getIntValue());
				break;
			case 12:
			case SQL_TYPE:
				setSqlType(getter.getIntValue());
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
		// Flags are copied with their values, so a field unset in this object also becomes unset
		// in the target; Strings are shared as references, which is harmless as they cannot
		// change.
		if (target instanceof VZyPendingQuestion)
		{
			VZyPendingQuestion tto = (VZyPendingQuestion)target;
			tto.mId = mId;
			tto.mHasId = mHasId;
			tto.mNumber = mNumber;
			tto.mHasNumber = mHasNumber;
			tto.mAnswers = mAnswers;
			tto.mThumbnail = mThumbnail;
			tto.mChapterId = mChapterId;
			tto.mHasChapterId = mHasChapterId;
			tto.mAnswererId = mAnswererId;
			tto.mHasAnswererId = mHasAnswererId;
			tto.mTime = mTime;
			tto.mStatus = mStatus;
			tto.mHasStatus = mHasStatus;
			tto.mQuestion = mQuestion;
			tto.mQuestionThumbnail = mQuestionThumbnail;
			tto.mDegree1 = mDegree1;
			tto.mHasDegree1 = mHasDegree1;
			tto.mDegree2 = mDegree2;
			tto.mHasDegree2 = mHasDegree2;
			tto.mSqlType = mSqlType;
			tto.mHasSqlType = mHasSqlType;
		}
		// The parent copy runs for every target, including one that is not a VZyPendingQuestion,
		// and its result is what the caller gets back.
		return super.convert(target);
	}
}
