/*
 * Describes an app version: a numeric code, a display name, a package address and a force-update
 * value. The two int fields carry separate presence flags, while the strings count as absent when
 * null, and each getter throws VModelAccessException for an absent field. The framework reads and
 * writes fields through onObtainField and onAssignField, matching either each field's int id or
 * its position, 0 to 3. convert copies the whole state into another instance.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 版本
 */

@SuppressWarnings("unchecked")
public class VZyVersion extends VBaseObjectModel {
    
    /**
     * The int ids and the positions 0 to 3 share the same switch labels, so they must all differ.
     */
    public static final String S_VERSION_CODE = "version_code";
    ///版本号
    public static final int VERSION_CODE = -102985484;

    public static final String S_VERSION_NAME = "version_name";
    ///版本名称
    public static final int VERSION_NAME = -102670958;

    public static final String S_URL = "url";
    ///安装包地址
    public static final int URL = 116079;

    public static final String S_FORCE_UPDATE = "force_update";
    ///强制更新
    public static final int FORCE_UPDATE = 711171229;


    /**
     * 版本号
     */
    public int getVersionCode() {
        // Throws rather than returning 0 when no code has been set, so check hasVersionCode first.
        if(this.mHasVersionCode == false) throw new VModelAccessException(this, S_VERSION_CODE);
        return this.mVersionCode;
    }
    /**
     * 版本名称
     */
    public String getVersionName() {
        if(this.mVersionName == null) throw new VModelAccessException(this, S_VERSION_NAME);
        return this.mVersionName;
    }
    /**
     * 安装包地址
     */
    public String getUrl() {
        if(this.mUrl == null) throw new VModelAccessException(this, S_URL);
        return this.mUrl;
    }
    /**
     * 强制更新
     */
    public int getForceUpdate() {
        // Throws when the value was never assigned, so LoginTask's comparison with 1 needs the
        // server to have sent it.
        if(this.mHasForceUpdate == false) throw new VModelAccessException(this, S_FORCE_UPDATE);
        return this.mForceUpdate;
    }
    
    /**
     * 版本号
     */
    public void setVersionCode(int versionCode) {
        // Marks the code present; no setter clears the flag, so once it is set it stays present.
        this.mVersionCode = versionCode;
        this.mHasVersionCode = true;
    }
    /**
     * 版本名称
     */
    public void setVersionName(String versionName) {
        // Passing null makes the name absent again.
        this.mVersionName = versionName;
    }
    /**
     * 安装包地址
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }
    /**
     * 强制更新
     */
    public void setForceUpdate(int forceUpdate) {
        this.mForceUpdate = forceUpdate;
        this.mHasForceUpdate = true;
    }
    
    /**
     * Each int has its own presence flag because 0 is a valid value; the strings use null as
     * absence instead.
     */
    private int mVersionCode;
    private boolean mHasVersionCode;
    private String mVersionName;
    private String mUrl;
    private int mForceUpdate;
    private boolean mHasForceUpdate;

    
    /**
     * 版本号
     */
    public boolean hasVersionCode() {
        return this.mHasVersionCode;
    }
    /**
     * 版本名称
     */
    public boolean hasVersionName() {
        return this.mVersionName != null;
    }
    /**
     * 安装包地址
     */
    public boolean hasUrl() {
        return this.mUrl != null;
    }
    /**
     * 强制更新
     */
    public boolean hasForceUpdate() {
        return this.mHasForceUpdate;
    }

    /**
     * Passes one field to the setter by int id or by position. The ints go with their presence
     * flags, and the strings go as they are, null included. For example, both 3 and FORCE_UPDATE
     * reach setIntValue with mHasForceUpdate and mForceUpdate.
     */
    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case VERSION_CODE:
        case 0:
            fs.setIntValue(this.mHasVersionCode, S_VERSION_CODE, this.mVersionCode);
            break;
        case VERSION_NAME:
        case 1:
            fs.setStringValue(S_VERSION_NAME, this.mVersionName);
            break;
        case URL:
        case 2:
            fs.setStringValue(S_URL, this.mUrl);
            break;
        case FORCE_UPDATE:
        case 3:
            fs.setIntValue(this.mHasForceUpdate, S_FORCE_UPDATE, this.mForceUpdate);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Assigns through the setters so that the int presence flags are set. Returns true for the
     * four fields here and the base class result for any other id.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case VERSION_CODE:
        case 0:
            setVersionCode(fv.getIntValue());
            break;
        case VERSION_NAME:
        case 1:
            setVersionName(fv.getStringValue());
            break;
        case URL:
        case 2:
            setUrl(fv.getStringValue());
            break;
        case FORCE_UPDATE:
        case 3:
            setForceUpdate(fv.getIntValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies all six fields, flags included, only when the target is a VZyVersion; the base class
     * then copies its own members and supplies the return value.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyVersion) {
            VZyVersion model = (VZyVersion)t;
            model.mVersionCode = this.mVersionCode;
            model.mHasVersionCode = this.mHasVersionCode;
            model.mVersionName = this.mVersionName;
            model.mUrl = this.mUrl;
            model.mForceUpdate = this.mForceUpdate;
            model.mHasForceUpdate = this.mHasForceUpdate;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        // Four is the number of fields, positions 0 to 3, handled by the switches above.
        return super.getMemberCount() + 4;
    }
}
