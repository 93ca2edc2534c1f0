/*
 * Holds one review result made of a reason string, which counts as present only when non-null;
 * otherwise getReason throws VModelAccessException. The reason is reached by REASON or by index 0
 * in onObtainField and onAssignField, and other IDs go to the base class. convert copies the
 * reference into another VZyPendingResult before delegating.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 审核结果
 */

@SuppressWarnings("unchecked")
public class VZyPendingResult extends VBaseObjectModel {
    
    public static final String S_REASON = "reason";
    ///原因
    public static final int REASON = -934964668;


    /**
     * 原因
     */
    public String getReason() {
        if(this.mReason == null) throw new VModelAccessException(this, S_REASON);
        return this.mReason;
    }
    
    /**
     * 原因
     */
    public void setReason(String reason) {
        // Passing null clears the reason, so hasReason returns false.
        this.mReason = reason;
    }
    
    private String mReason;

    
    /**
     * 原因
     */
    public boolean hasReason() {
        return this.mReason != null;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case REASON:
        case 0:
            fs.setStringValue(S_REASON, this.mReason);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true only for REASON and 0; any other ID yields the base class's result.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case REASON:
        case 0:
            setReason(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyPendingResult) {
            VZyPendingResult model = (VZyPendingResult)t;
            model.mReason = this.mReason;
        }
        return super.convert(t);
    }

    /**
     * Adds one member, the reason at index 0.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 1;
    }
}
