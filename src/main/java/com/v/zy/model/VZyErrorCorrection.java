/*
 * Holds a correction report made of a book ID, a user ID, correction text, an answer type and a
 * source type. The long and int fields carry separate presence flags that only their setters
 * raise. The two strings count as present when non-null, so passing null to setInfo or
 * setAnswerType clears them. Each getter throws VModelAccessException for an absent field.
 * onObtainField and onAssignField map both the named constants and the indices 0 to 4 onto the
 * same fields and send every other ID to the base class. getMemberCount reports those five fields
 * on top of the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 答案纠错
 */

@SuppressWarnings("unchecked")
public class VZyErrorCorrection extends VBaseObjectModel {
    
    /**
     * Each field has a key name, passed to the field setter and to VModelAccessException, and an
     * int constant that the switches accept alongside the field's index.
     */
    public static final String S_BOOK_ID = "book_id";
    ///图书ID
    public static final int BOOK_ID = 64676401;

    public static final String S_USER_ID = "user_id";
    ///用户ID
    public static final int USER_ID = -147132913;

    public static final String S_INFO = "info";
    ///纠错内容
    public static final int INFO = 3237038;

    public static final String S_ANSWER_TYPE = "answer_type";
    ///答案类型
    public static final int ANSWER_TYPE = -311480549;

    public static final String S_SOURCE_TYPE = "source_type";
    ///来源类型
    public static final int SOURCE_TYPE = -84625186;


    /**
     * 图书ID
     */
    public long getBookId() {
        if(this.mHasBookId == false) throw new VModelAccessException(this, S_BOOK_ID);
        return this.mBookId;
    }
    /**
     * 用户ID
     */
    public long getUserId() {
        if(this.mHasUserId == false) throw new VModelAccessException(this, S_USER_ID);
        return this.mUserId;
    }
    /**
     * 纠错内容
     */
    public String getInfo() {
        // For strings, null doubles as the unset marker, so info and answer type have no separate
        // flag.
        if(this.mInfo == null) throw new VModelAccessException(this, S_INFO);
        return this.mInfo;
    }
    /**
     * 答案类型
     */
    public String getAnswerType() {
        if(this.mAnswerType == null) throw new VModelAccessException(this, S_ANSWER_TYPE);
        return this.mAnswerType;
    }
    /**
     * 来源类型
     */
    public int getSourceType() {
        if(this.mHasSourceType == false) throw new VModelAccessException(this, S_SOURCE_TYPE);
        return this.mSourceType;
    }
    
    /**
     * 图书ID
     */
    public void setBookId(long bookId) {
        this.mBookId = bookId;
        this.mHasBookId = true;
    }
    /**
     * 用户ID
     */
    public void setUserId(long userId) {
        this.mUserId = userId;
        this.mHasUserId = true;
    }
    /**
     * 纠错内容
     */
    public void setInfo(String info) {
        this.mInfo = info;
    }
    /**
     * 答案类型
     */
    public void setAnswerType(String answerType) {
        this.mAnswerType = answerType;
    }
    /**
     * 来源类型
     */
    public void setSourceType(int sourceType) {
        this.mSourceType = sourceType;
        this.mHasSourceType = true;
    }
    
    /**
     * Each primitive field pairs with an mHas flag because 0 is a legal value. The flags start
     * false, so a fresh object reports nothing present.
     */
    private long mBookId;
    private boolean mHasBookId;
    private long mUserId;
    private boolean mHasUserId;
    private String mInfo;
    private String mAnswerType;
    private int mSourceType;
    private boolean mHasSourceType;

    
    /**
     * 图书ID
     */
    public boolean hasBookId() {
        return this.mHasBookId;
    }
    /**
     * 用户ID
     */
    public boolean hasUserId() {
        return this.mHasUserId;
    }
    /**
     * 纠错内容
     */
    public boolean hasInfo() {
        return this.mInfo != null;
    }
    /**
     * 答案类型
     */
    public boolean hasAnswerType() {
        return this.mAnswerType != null;
    }
    /**
     * 来源类型
     */
    public boolean hasSourceType() {
        return this.mHasSourceType;
    }

    /**
     * Primitives are handed over together with their presence flag. Strings go without a flag, as
     * the reference itself, which may be null.
     */
    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case BOOK_ID:
        case 0:
            fs.setLongValue(this.mHasBookId, S_BOOK_ID, this.mBookId);
            break;
        case USER_ID:
        case 1:
            fs.setLongValue(this.mHasUserId, S_USER_ID, this.mUserId);
            break;
        case INFO:
        case 2:
            fs.setStringValue(S_INFO, this.mInfo);
            break;
        case ANSWER_TYPE:
        case 3:
            fs.setStringValue(S_ANSWER_TYPE, this.mAnswerType);
            break;
        case SOURCE_TYPE:
        case 4:
            fs.setIntValue(this.mHasSourceType, S_SOURCE_TYPE, this.mSourceType);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Writes go through the public setters, so a primitive read from fv becomes present even when
     * its value is 0. Returns true for indices 0 to 4 and for the named constants.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case BOOK_ID:
        case 0:
            setBookId(fv.getLongValue());
            break;
        case USER_ID:
        case 1:
            setUserId(fv.getLongValue());
            break;
        case INFO:
        case 2:
            setInfo(fv.getStringValue());
            break;
        case ANSWER_TYPE:
        case 3:
            setAnswerType(fv.getStringValue());
            break;
        case SOURCE_TYPE:
        case 4:
            setSourceType(fv.getIntValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies the raw fields and flags rather than calling the setters, so an absent primitive
     * stays absent in the target. The base class then finishes the conversion, and its result is
     * returned.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyErrorCorrection) {
            VZyErrorCorrection model = (VZyErrorCorrection)t;
            model.mBookId = this.mBookId;
            model.mHasBookId = this.mHasBookId;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            model.mInfo = this.mInfo;
            model.mAnswerType = this.mAnswerType;
            model.mSourceType = this.mSourceType;
            model.mHasSourceType = this.mHasSourceType;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        return super.getMemberCount() + 5;
    }
}
