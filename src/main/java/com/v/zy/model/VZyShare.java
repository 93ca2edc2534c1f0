/*
 * Holds one share record: id, user id, share time, share type, app type and a click tag. Every
 * numeric field has a presence flag, and the share time is a String that uses null for absent.
 * Getters throw VModelAccessException for an absent field, and setters mark fields present. The
 * base class moves the six fields in and out by int key or position 0 to 5 through onObtainField
 * and onAssignField. convert copies them onto another VZyShare.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 分享记录表
 */

@SuppressWarnings("unchecked")
public class VZyShare extends VBaseObjectModel {
    
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_USER_ID = "user_id";
    ///用户ID
    public static final int USER_ID = -147132913;

    /**
     * The share time is stored as a plain String, and this class neither parses nor validates it.
     */
    public static final String S_SHARE_TIME = "share_time";
    ///分享时间
    public static final int SHARE_TIME = -1787965651;

    public static final String S_SHARE_TYPE = "share_type";
    ///分享类型
    public static final int SHARE_TYPE = -1787950182;

    /**
     * Share type, app type and click tag are all ints with their own flags. The meaning of their
     * values is not set anywhere in this class.
     */
    public static final String S_APP_TYPE = "app_type";
    ///分享App类型
    public static final int APP_TYPE = 1167850136;

    public static final String S_CLICK_TAG = "click_tag";
    ///点击标记
    public static final int CLICK_TAG = -1964724125;


    /**
     * 主键ID
     */
    public long getId() {
        if(this.mHasId == false) throw new VModelAccessException(this, S_ID);
        return this.mId;
    }
    /**
     * 用户ID
     */
    public long getUserId() {
        if(this.mHasUserId == false) throw new VModelAccessException(this, S_USER_ID);
        return this.mUserId;
    }
    /**
     * 分享时间
     */
    public String getShareTime() {
        // Only null makes this throw, since the share time has no separate flag;
        // setShareTime(null) clears it.
        if(this.mShareTime == null) throw new VModelAccessException(this, S_SHARE_TIME);
        return this.mShareTime;
    }
    /**
     * 分享类型
     */
    public int getShareType() {
        if(this.mHasShareType == false) throw new VModelAccessException(this, S_SHARE_TYPE);
        return this.mShareType;
    }
    /**
     * 分享App类型
     */
    public int getAppType() {
        if(this.mHasAppType == false) throw new VModelAccessException(this, S_APP_TYPE);
        return this.mAppType;
    }
    /**
     * 点击标记
     */
    public int getClickTag() {
        // The flag separates an unset click tag from a tag of 0: setClickTag(0) makes this return
        // 0, while a fresh object throws.
        if(this.mHasClickTag == false) throw new VModelAccessException(this, S_CLICK_TAG);
        return this.mClickTag;
    }
    
    /**
     * 主键ID
     */
    public void setId(long id) {
        this.mId = id;
        this.mHasId = true;
    }
    /**
     * 用户ID
     */
    public void setUserId(long userId) {
        this.mUserId = userId;
        this.mHasUserId = true;
    }
    /**
     * 分享时间
     */
    public void setShareTime(String shareTime) {
        this.mShareTime = shareTime;
    }
    /**
     * 分享类型
     */
    public void setShareType(int shareType) {
        this.mShareType = shareType;
        this.mHasShareType = true;
    }
    /**
     * 分享App类型
     */
    public void setAppType(int appType) {
        this.mAppType = appType;
        this.mHasAppType = true;
    }
    /**
     * 点击标记
     */
    public void setClickTag(int clickTag) {
        this.mClickTag = clickTag;
        this.mHasClickTag = true;
    }
    
    /**
     * The setters and onAssignField only ever set a flag to true; convert can overwrite flags, but
     * only on the target it copies into.
     */
    private long mId;
    private boolean mHasId;
    private long mUserId;
    private boolean mHasUserId;
    private String mShareTime;
    private int mShareType;
    private boolean mHasShareType;
    private int mAppType;
    private boolean mHasAppType;
    private int mClickTag;
    private boolean mHasClickTag;

    
    /**
     * 主键ID
     */
    public boolean hasId() {
        return this.mHasId;
    }
    /**
     * 用户ID
     */
    public boolean hasUserId() {
        return this.mHasUserId;
    }
    /**
     * 分享时间
     */
    public boolean hasShareTime() {
        return this.mShareTime != null;
    }
    /**
     * 分享类型
     */
    public boolean hasShareType() {
        return this.mHasShareType;
    }
    /**
     * 分享App类型
     */
    public boolean hasAppType() {
        return this.mHasAppType;
    }
    /**
     * 点击标记
     */
    public boolean hasClickTag() {
        return this.mHasClickTag;
    }

    /**
     * The long fields go through setLongValue and the int fields through setIntValue, each with
     * its flag. The share time goes through setStringValue with its value alone. For example, key
     * 2 or SHARE_TIME passes the share time string and mShareTime. Unknown keys go to the base
     * class.
     */
    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case ID:
        case 0:
            fs.setLongValue(this.mHasId, S_ID, this.mId);
            break;
        case USER_ID:
        case 1:
            fs.setLongValue(this.mHasUserId, S_USER_ID, this.mUserId);
            break;
        case SHARE_TIME:
        case 2:
            fs.setStringValue(S_SHARE_TIME, this.mShareTime);
            break;
        case SHARE_TYPE:
        case 3:
            fs.setIntValue(this.mHasShareType, S_SHARE_TYPE, this.mShareType);
            break;
        case APP_TYPE:
        case 4:
            fs.setIntValue(this.mHasAppType, S_APP_TYPE, this.mAppType);
            break;
        case CLICK_TAG:
        case 5:
            fs.setIntValue(this.mHasClickTag, S_CLICK_TAG, this.mClickTag);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Routes each key to its setter. For example, key 5 or CLICK_TAG calls
     * setClickTag(fv.getIntValue()), which makes hasClickTag() true, and returns true. Keys not
     * matched here return whatever the base class reports.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case 0:
        case ID:
            setId(fv.getLongValue());
            break;
        case USER_ID:
        case 1:
            setUserId(fv.getLongValue());
            break;
        case SHARE_TIME:
        case 2:
            setShareTime(fv.getStringValue());
            break;
        case SHARE_TYPE:
        case 3:
            setShareType(fv.getIntValue());
            break;
        case APP_TYPE:
        case 4:
            setAppType(fv.getIntValue());
            break;
        case CLICK_TAG:
        case 5:
            setClickTag(fv.getIntValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies all six values and their flags only when t is a VZyShare, sharing the time string by
     * reference. Any target then goes on to the base convert, whose result is returned.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyShare) {
            VZyShare model = (VZyShare)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            model.mShareTime = this.mShareTime;
            model.mShareType = this.mShareType;
            model.mHasShareType = this.mHasShareType;
            model.mAppType = this.mAppType;
            model.mHasAppType = this.mHasAppType;
            model.mClickTag = this.mClickTag;
            model.mHasClickTag = this.mHasClickTag;
        }
        return super.convert(t);
    }

    /**
     * Adds 6 for the fields this class handles; with a base count of k the total is k + 6.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 6;
    }
}
