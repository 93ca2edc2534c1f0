/*
 * Data model for a textbook version holding two strings, ID and name. A field counts as present
 * when it is non-null, so there are no separate flags and setting null clears it. Getters throw
 * VModelAccessException for a null field. The obtain and assign hooks reach fields by id constant
 * or by position 0 or 1, and convert copies both strings to another instance.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 教材版本
 */

@SuppressWarnings("unchecked")
public class VZyBookVersion extends VBaseObjectModel {
    
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_NAME = "name";
    ///名称
    public static final int NAME = 3373707;


    /**
     * 主键ID
     */
    public String getId() {
        // An empty string is returned normally; only null throws.
        if(this.mId == null) throw new VModelAccessException(this, S_ID);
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
     * 主键ID
     */
    public void setId(String id) {
        this.mId = id;
    }
    /**
     * 名称
     */
    public void setName(String name) {
        this.mName = name;
    }
    
    private String mId;
    private String mName;

    
    /**
     * 主键ID
     */
    public boolean hasId() {
        return this.mId != null;
    }
    /**
     * 名称
     */
    public boolean hasName() {
        return this.mName != null;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case ID:
        case 0:
            // Strings pass no presence flag; a null value is how an absent field is sent.
            fs.setStringValue(S_ID, this.mId);
            break;
        case NAME:
        case 1:
            fs.setStringValue(S_NAME, this.mName);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case ID:
        case 0:
            // If the getter yields null, the field becomes absent again.
            setId(fv.getStringValue());
            break;
        case NAME:
        case 1:
            setName(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyBookVersion) {
            VZyBookVersion model = (VZyBookVersion)t;
            model.mId = this.mId;
            model.mName = this.mName;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        // Two matches the positions 0 and 1 handled in the switches.
        return super.getMemberCount() + 2;
    }
}
