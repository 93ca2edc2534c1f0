/*
 * Data model for one book complaint report with three fields: user ID, complaint ID and type. Each
 * field has a presence flag that its setter sets. Getters throw VModelAccessException until the
 * field is set, so callers check the has methods first. onObtainField and onAssignField reach a
 * field by its numeric id constant or by its position 0 to 2. getMemberCount adds these three to
 * the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 图书投诉举报
 */

@SuppressWarnings("unchecked")
public class VZyBookComplaintsReport extends VBaseObjectModel {
    
    /**
     * Each field has a name string and a numeric id. The id and the position index select the same
     * field in the switches below, so a new id equal to an existing case label would not compile.
     */
    public static final String S_USER_ID = "user_id";
    ///用户ID
    public static final int USER_ID = -147132913;

    public static final String S_BOOK_COMPLAINTS_ID = "book_complaints_id";
    ///投诉ID
    public static final int BOOK_COMPLAINTS_ID = -1646090052;

    public static final String S_TYPE = "type";
    ///类型
    public static final int TYPE = 3575610;


    /**
     * 用户ID
     */
    public long getUserId() {
        // Zero is a valid stored value, so the flag, not the value, says whether the field was
        // set.
        if(this.mHasUserId == false) throw new VModelAccessException(this, S_USER_ID);
        return this.mUserId;
    }
    /**
     * 投诉ID
     */
    public long getBookComplaintsId() {
        if(this.mHasBookComplaintsId == false) throw new VModelAccessException(this, S_BOOK_COMPLAINTS_ID);
        return this.mBookComplaintsId;
    }
    /**
     * 类型
     */
    public int getType() {
        if(this.mHasType == false) throw new VModelAccessException(this, S_TYPE);
        return this.mType;
    }
    
    /**
     * 用户ID
     */
    public void setUserId(long userId) {
        this.mUserId = userId;
        this.mHasUserId = true;
    }
    /**
     * 投诉ID
     */
    public void setBookComplaintsId(long bookComplaintsId) {
        this.mBookComplaintsId = bookComplaintsId;
        this.mHasBookComplaintsId = true;
    }
    /**
     * 类型
     */
    public void setType(int type) {
        this.mType = type;
        this.mHasType = true;
    }
    
    /**
     * These change only through the setters, onAssignField, or convert called on another instance.
     * No code here clears a flag once it is set.
     */
    private long mUserId;
    private boolean mHasUserId;
    private long mBookComplaintsId;
    private boolean mHasBookComplaintsId;
    private int mType;
    private boolean mHasType;

    
    /**
     * 用户ID
     */
    public boolean hasUserId() {
        return this.mHasUserId;
    }
    /**
     * 投诉ID
     */
    public boolean hasBookComplaintsId() {
        return this.mHasBookComplaintsId;
    }
    /**
     * 类型
     */
    public boolean hasType() {
        return this.mHasType;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case USER_ID:
        case 0:
            // The presence flag travels with the name and value, so the setter can tell an unset
            // field from a stored zero.
            fs.setLongValue(this.mHasUserId, S_USER_ID, this.mUserId);
            break;
        case BOOK_COMPLAINTS_ID:
        case 1:
            fs.setLongValue(this.mHasBookComplaintsId, S_BOOK_COMPLAINTS_ID, this.mBookComplaintsId);
            break;
        case TYPE:
        case 2:
            fs.setIntValue(this.mHasType, S_TYPE, this.mType);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true when this class handled the id; otherwise it returns whatever the base class
     * returns.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case USER_ID:
        case 0:
            setUserId(fv.getLongValue());
            break;
        case BOOK_COMPLAINTS_ID:
        case 1:
            setBookComplaintsId(fv.getLongValue());
            break;
        case TYPE:
        case 2:
            setType(fv.getIntValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        // Values and flags are copied only when the target is this type. The target is then handed
        // to the base class convert, whose result is returned.
        if(t instanceof VZyBookComplaintsReport) {
            VZyBookComplaintsReport model = (VZyBookComplaintsReport)t;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            model.mBookComplaintsId = this.mBookComplaintsId;
            model.mHasBookComplaintsId = this.mHasBookComplaintsId;
            model.mType = this.mType;
            model.mHasType = this.mHasType;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        // Three must match the positions 0 to 2 handled above; adding a field means updating both.
        return super.getMemberCount() + 3;
    }
}
