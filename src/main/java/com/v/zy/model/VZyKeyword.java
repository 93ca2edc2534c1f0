/*
 * Holds one search keyword string, which counts as present only when non-null; otherwise
 * getKeyword throws VModelAccessException. The keyword is reached by the KEYWORD constant or by
 * index 0 in onObtainField and onAssignField, and every other ID is passed to the base class.
 * convert copies the reference into another VZyKeyword before delegating.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 搜索关键词
 */

@SuppressWarnings("unchecked")
public class VZyKeyword extends VBaseObjectModel {
    
    public static final String S_KEYWORD = "keyword";
    ///关键词
    public static final int KEYWORD = -814408215;


    /**
     * 关键词
     */
    public String getKeyword() {
        if(this.mKeyword == null) throw new VModelAccessException(this, S_KEYWORD);
        return this.mKeyword;
    }
    
    /**
     * 关键词
     */
    public void setKeyword(String keyword) {
        // Storing null here marks the keyword absent again, because hasKeyword tests for null.
        this.mKeyword = keyword;
    }
    
    private String mKeyword;

    
    /**
     * 关键词
     */
    public boolean hasKeyword() {
        return this.mKeyword != null;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case KEYWORD:
        case 0:
            fs.setStringValue(S_KEYWORD, this.mKeyword);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true for KEYWORD and 0; for any other ID the result comes from the base class.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case KEYWORD:
        case 0:
            setKeyword(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyKeyword) {
            VZyKeyword model = (VZyKeyword)t;
            model.mKeyword = this.mKeyword;
        }
        return super.convert(t);
    }

    /**
     * Adds one member, the keyword at index 0.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 1;
    }
}
