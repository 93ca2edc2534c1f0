/*
 * Holds one entry of a school table: id, name, parent id, type and code. Its long and int fields
 * each carry a presence flag, and the name uses null for absent. Getters throw
 * VModelAccessException for an unset field. The base class reads and writes the five fields
 * through onObtainField and onAssignField by int key or position 0 to 4. convert copies all of
 * them onto another VZySchool.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 学校基础表
 */

@SuppressWarnings("unchecked")
public class VZySchool extends VBaseObjectModel {
    
    /**
     * The compiler rejects duplicate case labels, so every int key here must differ from the
     * positions 0 to 4 that share the switches with it.
     */
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_NAME = "name";
    ///名称
    public static final int NAME = 3373707;

    public static final String S_PARENT_ID = "parent_id";
    ///上级ID
    public static final int PARENT_ID = 2070327504;

    public static final String S_TYPE = "type";
    ///类型
    public static final int TYPE = 3575610;

    public static final String S_NUM = "num";
    ///编码
    public static final int NUM = 109446;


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
     * 上级ID
     */
    public long getParentId() {
        // Throws rather than returning 0 for an unset parent, so a caller that allows a missing
        // parent must check hasParentId first.
        if(this.mHasParentId == false) throw new VModelAccessException(this, S_PARENT_ID);
        return this.mParentId;
    }
    /**
     * 类型
     */
    public int getType() {
        // The same applies to type: an unset type throws here, while a type set to 0 returns 0.
        if(this.mHasType == false) throw new VModelAccessException(this, S_TYPE);
        return this.mType;
    }
    /**
     * 编码
     */
    public long getNum() {
        if(this.mHasNum == false) throw new VModelAccessException(this, S_NUM);
        return this.mNum;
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
        this.mName = name;
    }
    /**
     * 上级ID
     */
    public void setParentId(long parentId) {
        this.mParentId = parentId;
        this.mHasParentId = true;
    }
    /**
     * 类型
     */
    public void setType(int type) {
        this.mType = type;
        this.mHasType = true;
    }
    /**
     * 编码
     */
    public void setNum(long num) {
        this.mNum = num;
        this.mHasNum = true;
    }
    
    private long mId;
    private boolean mHasId;
    /**
     * The name has no flag; null alone marks it absent, so assigning null clears it.
     */
    private String mName;
    private long mParentId;
    private boolean mHasParentId;
    private int mType;
    private boolean mHasType;
    private long mNum;
    private boolean mHasNum;

    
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
     * 上级ID
     */
    public boolean hasParentId() {
        return this.mHasParentId;
    }
    /**
     * 类型
     */
    public boolean hasType() {
        return this.mHasType;
    }
    /**
     * 编码
     */
    public boolean hasNum() {
        return this.mHasNum;
    }

    /**
     * Each long or int field is handed out with its flag, and the name is passed with its value
     * only. For example, key 1 or NAME calls setStringValue with the name string and mName.
     * Unknown keys go to the base class.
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
        case PARENT_ID:
        case 2:
            fs.setLongValue(this.mHasParentId, S_PARENT_ID, this.mParentId);
            break;
        case TYPE:
        case 3:
            // Type is the only int field here, so it uses setIntValue, while the three other
            // numeric fields use setLongValue.
            fs.setIntValue(this.mHasType, S_TYPE, this.mType);
            break;
        case NUM:
        case 4:
            fs.setLongValue(this.mHasNum, S_NUM, this.mNum);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * For example, onAssignField(2, fv) calls setParentId(fv.getLongValue()), after which
     * hasParentId() is true, and returns true. Keys not handled here return the base class's
     * answer.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case 0:
        case ID:
            setId(fv.getLongValue());
            break;
        case NAME:
        case 1:
            setName(fv.getStringValue());
            break;
        case PARENT_ID:
        case 2:
            setParentId(fv.getLongValue());
            break;
        case TYPE:
        case 3:
            setType(fv.getIntValue());
            break;
        case NUM:
        case 4:
            setNum(fv.getLongValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies each value together with its flag only when t is a VZySchool, with the name shared by
     * reference, then returns the base convert's result for any target.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZySchool) {
            VZySchool model = (VZySchool)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mName = this.mName;
            model.mParentId = this.mParentId;
            model.mHasParentId = this.mHasParentId;
            model.mType = this.mType;
            model.mHasType = this.mHasType;
            model.mNum = this.mNum;
            model.mHasNum = this.mHasNum;
        }
        return super.convert(t);
    }

    /**
     * Adds 5 for the fields this class handles; with a base count of k the result is k + 5.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 5;
    }
}
