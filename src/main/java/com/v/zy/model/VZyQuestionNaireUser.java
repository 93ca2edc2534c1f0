/*
 * Holds one answer record tying a user to a question and an answer as a mutable model built on
 * VBaseObjectModel. Each long field keeps a separate presence flag, while the String field treats
 * null as absent. Getters throw VModelAccessException for absent values, and setters mark values
 * present. onObtainField and onAssignField expose the same four fields to the base class by int
 * key or by position. convert copies this state into another instance.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 问卷用户
 */

@SuppressWarnings("unchecked")
public class VZyQuestionNaireUser extends VBaseObjectModel {
    
    /**
     * Each field has a name string that is passed out with its value and an int key; the key and
     * the field's position, 0 to 3 here, select the same branch in onObtainField and
     * onAssignField.
     */
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_USER_ID = "user_id";
    ///用户id
    public static final int USER_ID = -147132913;

    public static final String S_ANSWER_ID = "answer_id";
    ///答题选项
    public static final int ANSWER_ID = 1693528380;

    public static final String S_QUESTION_ID = "question_id";
    ///问题ID
    public static final int QUESTION_ID = 964289556;


    /**
     * 主键ID
     */
    public long getId() {
        // A long cannot be null, so the flag rather than the value shows whether an id was set:
        // after setId(0) this returns 0, while on a fresh object it throws.
        if(this.mHasId == false) throw new VModelAccessException(this, S_ID);
        return this.mId;
    }
    /**
     * 用户id
     */
    public long getUserId() {
        if(this.mHasUserId == false) throw new VModelAccessException(this, S_USER_ID);
        return this.mUserId;
    }
    /**
     * 答题选项
     */
    public String getAnswerId() {
        // This field has no flag, so setAnswerId(null) makes it absent again and this getter
        // throws.
        if(this.mAnswerId == null) throw new VModelAccessException(this, S_ANSWER_ID);
        return this.mAnswerId;
    }
    /**
     * 问题ID
     */
    public long getQuestionId() {
        if(this.mHasQuestionId == false) throw new VModelAccessException(this, S_QUESTION_ID);
        return this.mQuestionId;
    }
    
    /**
     * 主键ID
     */
    public void setId(long id) {
        this.mId = id;
        this.mHasId = true;
    }
    /**
     * 用户id
     */
    public void setUserId(long userId) {
        this.mUserId = userId;
        this.mHasUserId = true;
    }
    /**
     * 答题选项
     */
    public void setAnswerId(String answerId) {
        this.mAnswerId = answerId;
    }
    /**
     * 问题ID
     */
    public void setQuestionId(long questionId) {
        this.mQuestionId = questionId;
        this.mHasQuestionId = true;
    }
    
    /**
     * The setters and onAssignField only ever set a has-flag to true; convert is the one shown
     * place that can overwrite a flag, and only on its target.
     */
    private long mId;
    private boolean mHasId;
    private long mUserId;
    private boolean mHasUserId;
    private String mAnswerId;
    private long mQuestionId;
    private boolean mHasQuestionId;

    
    /**
     * 主键ID
     */
    public boolean hasId() {
        return this.mHasId;
    }
    /**
     * 用户id
     */
    public boolean hasUserId() {
        return this.mHasUserId;
    }
    /**
     * 答题选项
     */
    public boolean hasAnswerId() {
        return this.mAnswerId != null;
    }
    /**
     * 问题ID
     */
    public boolean hasQuestionId() {
        return this.mHasQuestionId;
    }

    /**
     * Passes one field to fs: for a long field the presence flag goes along with the value, and
     * for the String field only the value goes, which may be null. Unknown keys fall through to
     * the base class.
     */
    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case ID:
        case 0:
            fs.setLongValue(this.mHasId, S_ID, this.mId);
            break;
        case USER_ID:
        case 1:
            fs.setLongValue(this.mHasUserId, S_USER_ID, this.mUserId);
            break;
        case ANSWER_ID:
        case 2:
            fs.setStringValue(S_ANSWER_ID, this.mAnswerId);
            break;
        case QUESTION_ID:
        case 3:
            fs.setLongValue(this.mHasQuestionId, S_QUESTION_ID, this.mQuestionId);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Routes through the setters, so the field is marked present even when fv yields 0. For
     * example, key 3 or QUESTION_ID sets mQuestionId and its flag and returns true. For other keys
     * the result comes from the base class.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case 0:
        case ID:
            setId(fv.getLongValue());
            break;
        case USER_ID:
        case 1:
            setUserId(fv.getLongValue());
            break;
        case ANSWER_ID:
        case 2:
            setAnswerId(fv.getStringValue());
            break;
        case QUESTION_ID:
        case 3:
            setQuestionId(fv.getLongValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies values and flags only when t is the same class, and the answer string is shared by
     * reference. Both paths end in the base convert, whose result is returned.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyQuestionNaireUser) {
            VZyQuestionNaireUser model = (VZyQuestionNaireUser)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            model.mAnswerId = this.mAnswerId;
            model.mQuestionId = this.mQuestionId;
            model.mHasQuestionId = this.mHasQuestionId;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        return super.getMemberCount() + 4;
    }
}
