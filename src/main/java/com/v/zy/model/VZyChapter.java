/*
 * Data model for a book chapter with six fields: ID, name, type, answer flag, solved question
 * count and total question count. ID and the four int fields each carry a presence flag set by
 * their setter, while name is present when non-null. Getters throw VModelAccessException for an
 * absent field. onObtainField and onAssignField select fields by id constant or by position 0 to
 * 5, and convert copies values and flags to another VZyChapter.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 章节
 */

@SuppressWarnings("unchecked")
public class VZyChapter extends VBaseObjectModel {
    
    /**
     * Position order: id 0, name 1, type 2, answer_flag 3, question_solve_count 4,
     * question_total_count 5.
     */
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_NAME = "name";
    ///名称
    public static final int NAME = 3373707;

    public static final String S_TYPE = "type";
    ///类型
    public static final int TYPE = 3575610;

    public static final String S_ANSWER_FLAG = "answer_flag";
    ///答案标志
    public static final int ANSWER_FLAG = -311910579;

    public static final String S_QUESTION_SOLVE_COUNT = "question_solve_count";
    ///已解答题数
    public static final int QUESTION_SOLVE_COUNT = 578609718;

    public static final String S_QUESTION_TOTAL_COUNT = "question_total_count";
    ///题目总数
    public static final int QUESTION_TOTAL_COUNT = 1180171643;


    /**
     * 主键ID
     */
    public long getId() {
        if(this.mHasId == false) throw new VModelAccessException(this, S_ID);
        return this.mId;
    }
    /**
     * 名称
     */
    public String getName() {
        if(this.mName == null) throw new VModelAccessException(this, S_NAME);
        return this.mName;
    }
    /**
     * 类型
     */
    public int getType() {
        if(this.mHasType == false) throw new VModelAccessException(this, S_TYPE);
        return this.mType;
    }
    /**
     * 答案标志
     */
    public int getAnswerFlag() {
        if(this.mHasAnswerFlag == false) throw new VModelAccessException(this, S_ANSWER_FLAG);
        return this.mAnswerFlag;
    }
    /**
     * 已解答题数
     */
    public int getQuestionSolveCount() {
        // Nothing ties the solved count to the total. Each is stored and returned as set, with no
        // range check.
        if(this.mHasQuestionSolveCount == false) throw new VModelAccessException(this, S_QUESTION_SOLVE_COUNT);
        return this.mQuestionSolveCount;
    }
    /**
     * 题目总数
     */
    public int getQuestionTotalCount() {
        // For a ratio such as 3 of 10, call both has methods first, since either getter throws
        // when unset. The setter also accepts a total of zero.
        if(this.mHasQuestionTotalCount == false) throw new VModelAccessException(this, S_QUESTION_TOTAL_COUNT);
        return this.mQuestionTotalCount;
    }
    
    /**
     * 主键ID
     */
    public void setId(long id) {
        this.mId = id;
        this.mHasId = true;
    }
    /**
     * 名称
     */
    public void setName(String name) {
        // Name has no flag, so null clears it.
        this.mName = name;
    }
    /**
     * 类型
     */
    public void setType(int type) {
        this.mType = type;
        this.mHasType = true;
    }
    /**
     * 答案标志
     */
    public void setAnswerFlag(int answerFlag) {
        this.mAnswerFlag = answerFlag;
        this.mHasAnswerFlag = true;
    }
    /**
     * 已解答题数
     */
    public void setQuestionSolveCount(int questionSolveCount) {
        this.mQuestionSolveCount = questionSolveCount;
        this.mHasQuestionSolveCount = true;
    }
    /**
     * 题目总数
     */
    public void setQuestionTotalCount(int questionTotalCount) {
        this.mQuestionTotalCount = questionTotalCount;
        this.mHasQuestionTotalCount = true;
    }
    
    /**
     * Name is the only field without a flag; its presence is its non-null value.
     */
    private long mId;
    private boolean mHasId;
    private String mName;
    private int mType;
    private boolean mHasType;
    private int mAnswerFlag;
    private boolean mHasAnswerFlag;
    private int mQuestionSolveCount;
    private boolean mHasQuestionSolveCount;
    private int mQuestionTotalCount;
    private boolean mHasQuestionTotalCount;

    
    /**
     * 主键ID
     */
    public boolean hasId() {
        return this.mHasId;
    }
    /**
     * 名称
     */
    public boolean hasName() {
        return this.mName != null;
    }
    /**
     * 类型
     */
    public boolean hasType() {
        return this.mHasType;
    }
    /**
     * 答案标志
     */
    public boolean hasAnswerFlag() {
        return this.mHasAnswerFlag;
    }
    /**
     * 已解答题数
     */
    public boolean hasQuestionSolveCount() {
        return this.mHasQuestionSolveCount;
    }
    /**
     * 题目总数
     */
    public boolean hasQuestionTotalCount() {
        return this.mHasQuestionTotalCount;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case ID:
        case 0:
            fs.setLongValue(this.mHasId, S_ID, this.mId);
            break;
        case NAME:
        case 1:
            fs.setStringValue(S_NAME, this.mName);
            break;
        case TYPE:
        case 2:
            // Int fields pass their flag, so a stored zero, such as no solved questions, is told
            // apart from an absent count.
            fs.setIntValue(this.mHasType, S_TYPE, this.mType);
            break;
        case ANSWER_FLAG:
        case 3:
            fs.setIntValue(this.mHasAnswerFlag, S_ANSWER_FLAG, this.mAnswerFlag);
            break;
        case QUESTION_SOLVE_COUNT:
        case 4:
            fs.setIntValue(this.mHasQuestionSolveCount, S_QUESTION_SOLVE_COUNT, this.mQuestionSolveCount);
            break;
        case QUESTION_TOTAL_COUNT:
        case 5:
            fs.setIntValue(this.mHasQuestionTotalCount, S_QUESTION_TOTAL_COUNT, this.mQuestionTotalCount);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true for ids handled here; otherwise it returns the base class's result.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case ID:
        case 0:
            setId(fv.getLongValue());
            break;
        case NAME:
        case 1:
            // A null name from the getter leaves the field absent.
            setName(fv.getStringValue());
            break;
        case TYPE:
        case 2:
            setType(fv.getIntValue());
            break;
        case ANSWER_FLAG:
        case 3:
            setAnswerFlag(fv.getIntValue());
            break;
        case QUESTION_SOLVE_COUNT:
        case 4:
            setQuestionSolveCount(fv.getIntValue());
            break;
        case QUESTION_TOTAL_COUNT:
        case 5:
            setQuestionTotalCount(fv.getIntValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyChapter) {
            // Values and flags are copied together, so the target's getters and has methods agree
            // with this object.
            VZyChapter model = (VZyChapter)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mName = this.mName;
            model.mType = this.mType;
            model.mHasType = this.mHasType;
            model.mAnswerFlag = this.mAnswerFlag;
            model.mHasAnswerFlag = this.mHasAnswerFlag;
            model.mQuestionSolveCount = this.mQuestionSolveCount;
            model.mHasQuestionSolveCount = this.mHasQuestionSolveCount;
            model.mQuestionTotalCount = this.mQuestionTotalCount;
            model.mHasQuestionTotalCount = this.mHasQuestionTotalCount;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        // Six matches positions 0 to 5; keep this count in step with the switches when fields
        // change.
        return super.getMemberCount() + 6;
    }
}
