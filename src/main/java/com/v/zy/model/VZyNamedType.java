/*
 * Holds a generic record made of a long ID, a name and an int type. The ID and type carry presence
 * flags that their setters raise, while the name counts as present when non-null. Each getter
 * throws VModelAccessException for an absent field. The switches in onObtainField and
 * onAssignField accept the named constants or the indices 0 for id, 1 for name and 2 for type, and
 * pass other IDs to the base class. convert copies values and flags into another VZyNamedType
 * before the base conversion.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 有ID、名称和类型的项（省份、城市、年级、册别）
 */

@SuppressWarnings("unchecked")
public class VZyNamedType extends VBaseObjectModel {
    
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_NAME = "name";
    ///名称
    public static final int NAME = 3373707;

    public static final String S_TYPE = "type";
    ///类型
    public static final int TYPE = 3575610;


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
        // Passing null clears the name, since hasName tests for null.
        this.mName = name;
    }
    /**
     * 类型
     */
    public void setType(int type) {
        this.mType = type;
        this.mHasType = true;
    }
    
    private long mId;
    private boolean mHasId;
    private String mName;
    private int mType;
    private boolean mHasType;

    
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
     * ID and type are sent with their flags through setLongValue and setIntValue; the name goes
     * through setStringValue without a flag.
     */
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
            fs.setIntValue(this.mHasType, S_TYPE, this.mType);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true for the three handled IDs and otherwise returns the base class's answer. Each
     * branch calls the setter, so an assigned ID or type becomes present.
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
            setName(fv.getStringValue());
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

    /**
     * If t is of another class, these fields are skipped and only the base conversion applies.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyNamedType) {
            VZyNamedType model = (VZyNamedType)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mName = this.mName;
            model.mType = this.mType;
            model.mHasType = this.mHasType;
        }
        return super.convert(t);
    }

    /**
     * Adds three, for indices 0 to 2.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 3;
    }
}
