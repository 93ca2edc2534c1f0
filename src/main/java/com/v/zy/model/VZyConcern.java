/*
 * Records a link between a user and a book as two long IDs, each paired with a presence flag so
 * that 0 still counts as a real value. Setters store a value and mark it present, and getters
 * throw VModelAccessException until that has happened. onObtainField and onAssignField let the
 * model framework read or write each field by its named constant or by its position, 0 for uid and
 * 1 for book_id. Any other ID goes to the base class. convert copies both values and both flags
 * into another VZyConcern before the base conversion runs.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 关注
 */

@SuppressWarnings("unchecked")
public class VZyConcern extends VBaseObjectModel {
    
    public static final String S_UID = "uid";
    ///用户ID
    public static final int UID = 115792;

    public static final String S_BOOK_ID = "book_id";
    ///图书ID
    public static final int BOOK_ID = 64676401;


    /**
     * 用户ID
     */
    public long getUid() {
        if(this.mHasUid == false) throw new VModelAccessException(this, S_UID);
        return this.mUid;
    }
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
    public void setUid(long uid) {
        this.mUid = uid;
        this.mHasUid = true;
    }
    /**
     * 图书ID
     */
    public void setBookId(long bookId) {
        this.mBookId = bookId;
        this.mHasBookId = true;
    }
    
    private long mUid;
    private boolean mHasUid;
    private long mBookId;
    private boolean mHasBookId;

    
    /**
     * 用户ID
     */
    public boolean hasUid() {
        return this.mHasUid;
    }
    /**
     * 图书ID
     */
    public boolean hasBookId() {
        return this.mHasBookId;
    }

    /**
     * Positional indices 0 and 1 share branches with the named constants. Neither constant is 0 or
     * 1, since duplicate case labels would not compile.
     */
    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case UID:
        case 0:
            fs.setLongValue(this.mHasUid, S_UID, this.mUid);
            break;
        case BOOK_ID:
        case 1:
            fs.setLongValue(this.mHasBookId, S_BOOK_ID, this.mBookId);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true for the two fields handled here; for any other ID the result comes from the
     * base class.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case UID:
        case 0:
            setUid(fv.getLongValue());
            break;
        case BOOK_ID:
        case 1:
            setBookId(fv.getLongValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyConcern) {
            VZyConcern model = (VZyConcern)t;
            model.mUid = this.mUid;
            model.mHasUid = this.mHasUid;
            model.mBookId = this.mBookId;
            model.mHasBookId = this.mHasBookId;
        }
        return super.convert(t);
    }

    /**
     * Adds 2 for uid and book_id. Keep this number in step with the indices used in both switches.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 2;
    }
}
