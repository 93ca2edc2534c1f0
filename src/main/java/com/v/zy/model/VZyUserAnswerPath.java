/*
 * Wraps a single answer image string as one element of an answer image list. The value is absent
 * while it is null: getAnswer then throws VModelAccessException and hasAnswer reports false. The
 * framework reads and writes the field under its int id or under position 0. convert copies the
 * value into another instance before the base class finishes the copy.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 用户答案图片
 */

@SuppressWarnings("unchecked")
public class VZyUserAnswerPath extends VBaseObjectModel {
    
    public static final String S_ANSWER = "answer";
    ///答案图片
    public static final int ANSWER = -1412808770;


    /**
     * 答案图片
     */
    public String getAnswer() {
        if(this.mAnswer == null) throw new VModelAccessException(this, S_ANSWER);
        return this.mAnswer;
    }
    
    /**
     * 答案图片
     */
    public void setAnswer(String answer) {
        this.mAnswer = answer;
    }
    
    private String mAnswer;

    
    /**
     * 答案图片
     */
    public boolean hasAnswer() {
        return this.mAnswer != null;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case ANSWER:
        case 0:
            fs.setStringValue(S_ANSWER, this.mAnswer);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true when the id names this field, either by its int id or by position 0. Any other
     * id goes to the base class, and its answer is returned.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case ANSWER:
        case 0:
            setAnswer(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyUserAnswerPath) {
            VZyUserAnswerPath model = (VZyUserAnswerPath)t;
            model.mAnswer = this.mAnswer;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        // Adds one for the single answer field, which is position 0.
        return super.getMemberCount() + 1;
    }
}
