/*
 * Holds one questionnaire entry: an id, a question name, a nested list of VZyQuestionNaireAnswer
 * items, an answer id and an int flag. Typed getters throw VModelAccessException for unset fields,
 * and onObtainField and onAssignField map property ids or member indexes from 0 to 4 onto the
 * fields. createModel returns a new VZyQuestionNaireAnswerList for that list's property id.
 * convert copies the fields into another VZyQuestionNaire, with both objects then sharing the same
 * list object.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyQuestionNaire extends VBaseObjectModel {
	
	/*
		id
		question_name
		questionNaireAnswerList
		answer_id
		question_flag
	*/
	
	public static final String S_ID = "id";
	public static final String S_QUESTION_NAME = "question_name";
	/**
	 * This key is in camel case while the other keys are in snake case; the constant holds it
	 * exactly.
	 */
	public static final String S_QUESTIONNAIREANSWERLIST = "questionNaireAnswerList";
	public static final String S_ANSWER_ID = "answer_id";
	public static final String S_QUESTION_FLAG = "question_flag";
	
	public static final int ID = 3355;
	public static final int QUESTION_NAME = -1030523068;
	public static final int QUESTIONNAIREANSWERLIST = -1654421665;
	public static final int ANSWER_ID = 1693528380;
	public static final int QUESTION_FLAG = -1030751195;
	
	private long mId;
	private boolean mHasId;
	public long getId() { if (!mHasId) throw new VModelAccessException(this, S_ID); return mId; }
	private String mQuestionName;
	public String getQuestionName() { if (mQuestionName == null) throw new VModelAccessException(this, S_QUESTION_NAME); return mQuestionName; }
	/**
	 * The nested list follows the text-field rule: null means unset and makes the getter throw.
	 */
	private VZyQuestionNaireAnswerList mQuestionNaireAnswerList;
	public VZyQuestionNaireAnswerList getQuestionNaireAnswerList() { if (mQuestionNaireAnswerList == null) throw new VModelAccessException(this, S_QUESTIONNAIREANSWERLIST); return mQuestionNaireAnswerList; }
	private String mAnswerId;
	public String getAnswerId() { if (mAnswerId == null) throw new VModelAccessException(this, S_ANSWER_ID); return mAnswerId; }
	private int mQuestionFlag;
	private boolean mHasQuestionFlag;
	public int getQuestionFlag() { if (!mHasQuestionFlag) throw new VModelAccessException(this, S_QUESTION_FLAG); return mQuestionFlag; }
	
	public void setId(long id) { mId = id; mHasId = true; }
	public void setQuestionName(String questionName) { mQuestionName = questionName; }
	/**
	 * Stores the given list object itself, not a copy.
	 */
	public void setQuestionNaireAnswerList(VZyQuestionNaireAnswerList questionNaireAnswerList) { mQuestionNaireAnswerList = questionNaireAnswerList; }
	public void setAnswerId(String answerId) { mAnswerId = answerId; }
	public void setQuestionFlag(int questionFlag) { mQuestionFlag = questionFlag; mHasQuestionFlag = true; }
	
	public boolean hasId() { return mHasId; }
	public boolean hasQuestionName() { return (mQuestionName != null); }
	public boolean hasQuestionNaireAnswerList() { return (mQuestionNaireAnswerList != null); }
	public boolean hasAnswerId() { return (mAnswerId != null); }
	public boolean hasQuestionFlag() { return mHasQuestionFlag; }
	
	public IVModel createModel(boolean obtained, int id, boolean arrayItem) {
		IVModel model;
		
		// Only the property id is matched here; member index 2 and every other id go to
		// VBaseObjectModel.createModel, and obtained and arrayItem are only passed through.
		switch (id) {
			case QUESTIONNAIREANSWERLIST:
				model = new VZyQuestionNaireAnswerList();
				break;
			default:
				model = super.createModel(obtained, id, arrayItem);
				break;
		}
		
		return model;
	}
	
	// fields are addressed either by property id or by member index
	protected void onObtainField(int id, IVFieldSetter vfs) {
		switch (id) {
			case ID:
			case 0:
				vfs.setLongValue(mHasId, S_ID, mId);
				break;
			case QUESTION_NAME:
			case 1:
				vfs.setStringValue(S_QUESTION_NAME, mQuestionName);
				break;
			case QUESTIONNAIREANSWERLIST:
			case 2:
				// Passes the nested list object as it is, which may be null.
				vfs.setModelValue(S_QUESTIONNAIREANSWERLIST, mQuestionNaireAnswerList);
				break;
			case ANSWER_ID:
			case 3:
				vfs.setStringValue(S_ANSWER_ID, mAnswerId);
				break;
			case QUESTION_FLAG:
			case 4:
				vfs.setIntValue(mHasQuestionFlag, S_QUESTION_FLAG, mQuestionFlag);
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
			case QUESTION_NAME:
			case 1:
				setQuestionName(vfg.getStringValue());
				break;
			case QUESTIONNAIREANSWERLIST:
			case 2:
				// The cast throws ClassCastException if the getter yields a model of any other
				// class; a null passes through and leaves the list unset.
				setQuestionNaireAnswerList((VZyQuestionNaireAnswerList) vfg.getModelValue());
				break;
			case ANSWER_ID:
			case 3:
				setAnswerId(vfg.getStringValue());
				break;
			case QUESTION_FLAG:
			case 4:
				setQuestionFlag(vfg.getIntValue());
				break;
			default:
				result = super.onAssignField(id, vfg);
				break;
		}
		
		return result;
	}
	
	public <T extends IVModel> T convert(T model) {
		if (model instanceof VZyQuestionNaire) {
			VZyQuestionNaire vzyQuestionNaire = (VZyQuestionNaire) model;
			vzyQuestionNaire.mId = mId; vzyQuestionNaire.mHasId = mHasId;
			vzyQuestionNaire.mQuestionName = mQuestionName;
			// The target and the source end up holding the same VZyQuestionNaireAnswerList, so a
			// change to its items through one is seen through the other.
			vzyQuestionNaire.mQuestionNaireAnswerList = mQuestionNaireAnswerList;
			vzyQuestionNaire.mAnswerId = mAnswerId;
			vzyQuestionNaire.mQuestionFlag = mQuestionFlag; vzyQuestionNaire.mHasQuestionFlag = mHasQuestionFlag;
		}
		
		return super.convert(model);
	}
	
	public int getMemberCount() {
		// The 5 matches member indexes 0 to 4 in both switches.
		return 5 + super.getMemberCount();
	}
}
