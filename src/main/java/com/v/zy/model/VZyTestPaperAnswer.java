/*
 * Holds one answer entry of five fields, id, answer, answer_thumbnail, paper_id and num, on the
 * prilarex model base class; VZyTestPaperAnswerList builds its items from it. Long and int fields
 * keep presence flags set by their setters, while the two strings count as present when non-null,
 * and each getter throws VModelAccessException for an absent field. onObtainField and
 * onAssignField move fields by key, convert copies state into another instance, and getMemberCount
 * adds the five fields to the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyTestPaperAnswer extends VBaseObjectModel {
	public static final String S_ID = "id";
	public static final int ID = 3355;
	public static final String S_ANSWER = "answer";
	public static final int ANSWER = -1412808770;
	public static final String S_ANSWER_THUMBNAIL = "answer_thumbnail";
	public static final int ANSWER_THUMBNAIL = -1215072853;
	public static final String S_PAPER_ID = "paper_id";
	public static final int PAPER_ID = 1118004398;
	public static final String S_NUM = "num";
	public static final int NUM = 109446;
	
	 /**
	  * Each primitive field has its own flag because 0 is a storable value and cannot mark
	  * absence.
	  */
	 private long mId;
	 private boolean mHasId;
	 private String mAnswer;
	 private String mAnswerThumbnail;
	 private long mPaperId;
	 private boolean mHasPaperId;
	 /**
	  * num is an int, so it moves with setIntValue and getIntValue rather than the long calls.
	  */
	 private int mNum;
	 private boolean mHasNum;
	 
	/* 属性读取接口 */
	public long getId() {
		if (!mHasId) throw new VModelAccessException(this, S_ID);
		return mId;
	 }

	public String getAnswer() {
		if (mAnswer == null) throw new VModelAccessException(this, S_ANSWER);
		return mAnswer;
	 }

	public String getAnswerThumbnail() {
		if (mAnswerThumbnail == null) throw new VModelAccessException(this, S_ANSWER_THUMBNAIL);
		return mAnswerThumbnail;
	 }

	public long getPaperId() {
		if (!mHasPaperId) throw new VModelAccessException(this, S_PAPER_ID);
		return mPaperId;
	 }

	public int getNum() {
		if (!mHasNum) throw new VModelAccessException(this, S_NUM);
		return mNum;
	 }

	 /* 属性设置接口 */
	public void setId(long o) {
		mId = o;
		mHasId = true;
	}

	public void setAnswer(String o) {
		// Null clears answer, so hasAnswer turns false and getAnswer throws; setAnswerThumbnail
		// behaves the same way.
		mAnswer = o;
	}

	public void setAnswerThumbnail(String o) {
		mAnswerThumbnail = o;
	}

	public void setPaperId(long o) {
		mPaperId = o;
		mHasPaperId = true;
	}

	public void setNum(int o) {
		mNum = o;
		mHasNum = true;
	}

	/* 属性存在性判断接口 */
	public boolean hasId() {
		return mHasId;
	}

	public boolean hasAnswer() {
		return mAnswer != null;
	}

	public boolean hasAnswerThumbnail() {
		return mAnswerThumbnail != null;
	}

	public boolean hasPaperId() {
		return mHasPaperId;
	}

	public boolean hasNum() {
		return mHasNum;
	}

	 
	 @Override
	 protected void onObtainField(int ordinal, IVFieldSetter o) {
		 // Matches a named key or position 0 to 4; ID has the same value as VZyTestPaper.ID, and
		 // each class resolves it in its own switch to its own field.
		 switch (ordinal) {
		 case ID:
		 case 0:
			 o.setLongValue(mHasId, S_ID, mId);
		  break;
		 case ANSWER:
		 case 1:
			 o.setStringValue(S_ANSWER, mAnswer);
		  break;
		 case ANSWER_THUMBNAIL:
		 case 2:
			 o.setStringValue(S_ANSWER_THUMBNAIL, mAnswerThumbnail);
		  break;
		 case PAPER_ID:
		 case 3:
			 o.setLongValue(mHasPaperId, S_PAPER_ID, mPaperId);
		  break;
		 case NUM:
		 case 4:
			 o.setIntValue(mHasNum, S_NUM, mNum);
		  break;
		 default:
			 super.onObtainField(ordinal, o);
		}
	 }

	 @Override
	 protected boolean onAssignField(int ordinal, IVFieldGetter o) {
		 boolean ret = true;
		 // Stores through the setters so the primitive flags are raised; unmatched keys return the
		 // base class's result.
		 switch (ordinal) {
		 case ID:
		 case 0:
			 setId(o.getLongValue());
		  break;
		 case ANSWER:
		 case 1:
			 setAnswer(o.getStringValue());
		  break;
		 case ANSWER_THUMBNAIL:
		 case 2:
			 setAnswerThumbnail(o.getStringValue());
		  break;
		 case PAPER_ID:
		 case 3:
			 setPaperId(o.getLongValue());
		  break;
		 case NUM:
		 case 4:
			 setNum(o.getIntValue());
		  break;
		 default:
			 ret = super.onAssignField(ordinal, o);
		}
		 return ret;
	 }
	 
	 @Override
	 public <T extends IVModel> T
	  convert(T newObj) {
		 // Values and flags move together, keeping absent fields absent in the target; other
		 // target types get only the base conversion.
		 if (newObj instanceof VZyTestPaperAnswer) {
			 VZyTestPaperAnswer obj = (VZyTestPaperAnswer) newObj;
			 obj.mId = mId;
			 obj.mHasId = mHasId;
			 obj.mAnswer = mAnswer;
			 obj.mAnswerThumbnail = mAnswerThumbnail;
			 obj.mPaperId = mPaperId;
			 obj.mHasPaperId = mHasPaperId;
			 obj.mNum = mNum;
			 obj.mHasNum = mHasNum;
		}
		 return super.convert(newObj);
	 }
	 
	 @Override
	 public int getMemberCount() {
		 // Five added fields, matching positions 0 to 4 above.
		 return super.getMemberCount() + 5;
	 }
}
