/*
 * Holds one questionnaire answer: an id, the answer text, a questionnaire id and a question
 * number. Numeric fields carry has-flags and the text uses null as unset, so every getter throws
 * VModelAccessException for an unset field. onObtainField and onAssignField map property ids or
 * member indexes from 0 to 3 onto the fields and defer any other id to VBaseObjectModel. convert
 * copies all four fields into another VZyQuestionNaireAnswer.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyQuestionNaireAnswer extends VBaseObjectModel {
	
	/*
		id
		question_answer
		question_naire_id
		question_num
	*/
	
	public static final String S_ID = "id";
	public static final String S_QUESTION_ANSWER = "question_answer";
	public static final String S_QUESTION_NAIRE_ID = "question_naire_id";
	public static final String S_QUESTION_NUM = "question_num";
	
	public static final int ID = 3355;
	public static final int QUESTION_ANSWER = 1444803127;
	public static final int QUESTION_NAIRE_ID = -875470966;
	public static final int QUESTION_NUM = -171789395;
	
	private long mId;
	private boolean mHasId;
	public long getId() { if (!mHasId) throw new VModelAccessException(this, S_ID); return mId; }
	private String mQuestionAnswer;
	public String getQuestionAnswer() { if (mQuestionAnswer == null) throw new VModelAccessException(this, S_QUESTION_ANSWER); return mQuestionAnswer; }
	private long mQuestionNaireId;
	private boolean mHasQuestionNaireId;
	public long getQuestionNaireId() { if (!mHasQuestionNaireId) throw new VModelAccessException(this, S_QUESTION_NAIRE_ID); return mQuestionNaireId; }
	/**
	 * The question number is a long here, unlike the int number in VZyQuestion, so it is read and
	 * written with the long accessors.
	 */
	private long mQuestionNum;
	private boolean mHasQuestionNum;
	public long getQuestionNum() { if (!mHasQuestionNum) throw new VModelAccessException(this, S_QUESTION_NUM); return mQuestionNum; }
	
	public void setId(long id) { mId = id; mHasId = true; }
	public void setQuestionAnswer(String questionAnswer) { mQuestionAnswer = questionAnswer; }
	public void setQuestionNaireId(long questionNaireId) { mQuestionNaireId = questionNaireId; mHasQuestionNaireId = true; }
	public void setQuestionNum(long questionNum) { mQuestionNum = questionNum; mHasQuestionNum = true; }
	
	public boolean hasId() { return mHasId; }
	public boolean hasQuestionAnswer() { return (mQuestionAnswer != null); }
	public boolean hasQuestionNaireId() { return mHasQuestionNaireId; }
	public boolean hasQuestionNum() { return mHasQuestionNum; }
	
	// fields are addressed either by property id or by member index
	protected void onObtainField(int id, IVFieldSetter vfs) {
		// For example, 2 and QUESTION_NAIRE_ID both emit question_naire_id together with its
		// has-flag.
		switch (id) {
			case ID:
			case 0:
				vfs.setLongValue(mHasId, S_ID, mId);
				break;
			case QUESTION_ANSWER:
			case 1:
				vfs.setStringValue(S_QUESTION_ANSWER, mQuestionAnswer);
				break;
			case QUESTION_NAIRE_ID:
			case 2:
				vfs.setLongValue(mHasQuestionNaireId, S_QUESTION_NAIRE_ID, mQuestionNaireId);
				break;
			case QUESTION_NUM:
			case 3:
				vfs.setLongValue(mHasQuestionNum, S_QUESTION_NUM, mQuestionNum);
				break;
			default:
				super.onObtainField(id, vfs);
				break;
		}
	}
	
	protected boolean onAssignField(int id, IVFieldGetter vfg) {
		boolean result = true;
		
		switch (id) {
			case ID:
			case 0:
				setId(vfg.getLongValue());
				break;
			case QUESTION_ANSWER:
			case 1:
				setQuestionAnswer(vfg.getStringValue());
				break;
			case QUESTION_NAIRE_ID:
			case 2:
				setQuestionNaireId(vfg.getLongValue());
				break;
			case QUESTION_NUM:
			case 3:
				// getLongValue matches the long type of mQuestionNum; an int accessor here would
				// not match the setter's parameter.
				setQuestionNum(vfg.getLongValue());
				break;
			default:
				result = super.onAssignField(id, vfg);
				break;
		}
		
		return result;
	}
	
	public <T extends IVModel> T convert(T model) {
		if (model instanceof VZyQuestionNaireAnswer) {
			VZyQuestionNaireAnswer vzyQuestionNaireAnswer = (VZyQuestionNaireAnswer) model;
			vzyQuestionNaireAnswer.mId = mId; vzyQuestionNaireAnswer.mHasId = mHasId;
			vzyQuestionNaireAnswer.mQuestionAnswer = mQuestionAnswer;
			// Flags are copied with the values, so an unset field here clears the target's flag as
			// well.
			vzyQuestionNaireAnswer.mQuestionNaireId = mQuestionNaireId; vzyQuestionNaireAnswer.mHasQuestionNaireId = mHasQuestionNaireId;
			vzyQuestionNaireAnswer.mQuestionNum = mQuestionNum; vzyQuestionNaireAnswer.mHasQuestionNum = mHasQuestionNum;
		}
		
		return super.convert(model);
	}
	
	public int getMemberCount() {
		// The 4 matches member indexes 0 to 3 in both switches.
		return 4 + super.getMemberCount();
	}
}
