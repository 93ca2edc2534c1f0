/*
 * Holds one uploaded answer record: the record and user ids, a nested list of answer images, the
 * answer count, a cover image, the upload time, the uploader's head image and nickname, and an
 * anonymity flag. Each field has a string key and an int id. The framework reads fields through
 * onObtainField and writes them through onAssignField, and both accept either the int id or the
 * field's position, 0 to 8. Primitive fields keep a separate presence flag, while object fields
 * count as absent when null. Every getter throws VModelAccessException on an absent field, so
 * callers check the matching has method first.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 用户上传答案
 */

@SuppressWarnings("unchecked")
public class VZyUserAnswer extends VBaseObjectModel {
    
    /**
     * Each field pairs a string key, which onObtainField hands to the field setter, with an int id
     * that the switches below match next to the field's position; the int ids and the positions 0
     * to 8 must all differ, because Java rejects duplicate case labels.
     */
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_UID = "uid";
    ///用户ID
    public static final int UID = 115792;

    public static final String S_ANSWER_LIST = "answer_list";
    ///答案图片
    public static final int ANSWER_LIST = -311734145;

    public static final String S_ANSWER_NUM = "answer_num";
    ///答案数
    public static final int ANSWER_NUM = 959777669;

    public static final String S_ANSWER_PHOTO = "answer_photo";
    ///答案封面
    public static final int ANSWER_PHOTO = -1070163343;

    public static final String S_UPLOAD_TIME = "upload_time";
    ///上传时间
    public static final int UPLOAD_TIME = 1064998475;

    public static final String S_USER_HEAD = "user_head";
    ///用户头像
    public static final int USER_HEAD = 339165652;

    public static final String S_USER_NICKNAME = "user_nickname";
    ///用户昵称
    public static final int USER_NICKNAME = 121242210;

    public static final String S_ANONYMITY_FLAG = "anonymity_flag";
    ///匿名标志
    public static final int ANONYMITY_FLAG = 1628359485;


    /**
     * 主键ID
     */
    public long getId() {
        // Throws instead of returning the default 0 when no id was ever set, so an unset id is
        // never returned as if it were a value.
        if(this.mHasId == false) throw new VModelAccessException(this, S_ID);
        return this.mId;
    }
    /**
     * 用户ID
     */
    public long getUid() {
        if(this.mHasUid == false) throw new VModelAccessException(this, S_UID);
        return this.mUid;
    }
    /**
     * 答案图片
     */
    public VZyUserAnswerPathList getAnswerList() {
        // Object-valued fields use null as absence, so this throws until a list has been set, and
        // throws again after setAnswerList(null).
        if(this.mAnswerList == null) throw new VModelAccessException(this, S_ANSWER_LIST);
        return this.mAnswerList;
    }
    /**
     * 答案数
     */
    public int getAnswerNum() {
        if(this.mHasAnswerNum == false) throw new VModelAccessException(this, S_ANSWER_NUM);
        return this.mAnswerNum;
    }
    /**
     * 答案封面
     */
    public String getAnswerPhoto() {
        if(this.mAnswerPhoto == null) throw new VModelAccessException(this, S_ANSWER_PHOTO);
        return this.mAnswerPhoto;
    }
    /**
     * 上传时间
     */
    public String getUploadTime() {
        if(this.mUploadTime == null) throw new VModelAccessException(this, S_UPLOAD_TIME);
        return this.mUploadTime;
    }
    /**
     * 用户头像
     */
    public String getUserHead() {
        if(this.mUserHead == null) throw new VModelAccessException(this, S_USER_HEAD);
        return this.mUserHead;
    }
    /**
     * 用户昵称
     */
    public String getUserNickname() {
        if(this.mUserNickname == null) throw new VModelAccessException(this, S_USER_NICKNAME);
        return this.mUserNickname;
    }
    /**
     * 匿名标志
     */
    public int getAnonymityFlag() {
        if(this.mHasAnonymityFlag == false) throw new VModelAccessException(this, S_ANONYMITY_FLAG);
        return this.mAnonymityFlag;
    }
    
    /**
     * 主键ID
     */
    public void setId(long id) {
        // Setting a primitive always marks it present; no setter in this class clears a presence
        // flag again.
        this.mId = id;
        this.mHasId = true;
    }
    /**
     * 用户ID
     */
    public void setUid(long uid) {
        this.mUid = uid;
        this.mHasUid = true;
    }
    /**
     * 答案图片
     */
    public void setAnswerList(VZyUserAnswerPathList answerList) {
        // Passing null here makes the field absent again, which the primitive setters cannot do.
        this.mAnswerList = answerList;
    }
    /**
     * 答案数
     */
    public void setAnswerNum(int answerNum) {
        this.mAnswerNum = answerNum;
        this.mHasAnswerNum = true;
    }
    /**
     * 答案封面
     */
    public void setAnswerPhoto(String answerPhoto) {
        this.mAnswerPhoto = answerPhoto;
    }
    /**
     * 上传时间
     */
    public void setUploadTime(String uploadTime) {
        this.mUploadTime = uploadTime;
    }
    /**
     * 用户头像
     */
    public void setUserHead(String userHead) {
        this.mUserHead = userHead;
    }
    /**
     * 用户昵称
     */
    public void setUserNickname(String userNickname) {
        this.mUserNickname = userNickname;
    }
    /**
     * 匿名标志
     */
    public void setAnonymityFlag(int anonymityFlag) {
        this.mAnonymityFlag = anonymityFlag;
        this.mHasAnonymityFlag = true;
    }
    
    /**
     * Each primitive value has its own mHas flag because 0 is a legal value and cannot stand for
     * absence; the list and the strings rely on null instead.
     */
    private long mId;
    private boolean mHasId;
    private long mUid;
    private boolean mHasUid;
    private VZyUserAnswerPathList mAnswerList;
    private int mAnswerNum;
    private boolean mHasAnswerNum;
    private String mAnswerPhoto;
    private String mUploadTime;
    private String mUserHead;
    private String mUserNickname;
    private int mAnonymityFlag;
    private boolean mHasAnonymityFlag;

    
    /**
     * 主键ID
     */
    public boolean hasId() {
        return this.mHasId;
    }
    /**
     * 用户ID
     */
    public boolean hasUid() {
        return this.mHasUid;
    }
    /**
     * 答案图片
     */
    public boolean hasAnswerList() {
        // For object fields, presence is simply non-null, matching the null check in the getter.
        return this.mAnswerList != null;
    }
    /**
     * 答案数
     */
    public boolean hasAnswerNum() {
        return this.mHasAnswerNum;
    }
    /**
     * 答案封面
     */
    public boolean hasAnswerPhoto() {
        return this.mAnswerPhoto != null;
    }
    /**
     * 上传时间
     */
    public boolean hasUploadTime() {
        return this.mUploadTime != null;
    }
    /**
     * 用户头像
     */
    public boolean hasUserHead() {
        return this.mUserHead != null;
    }
    /**
     * 用户昵称
     */
    public boolean hasUserNickname() {
        return this.mUserNickname != null;
    }
    /**
     * 匿名标志
     */
    public boolean hasAnonymityFlag() {
        return this.mHasAnonymityFlag;
    }

    /**
     * Supplies the concrete model when nested data arrives for the answer list, so that field is
     * built as a VZyUserAnswerPathList whose items are VZyUserAnswerPath. Only the int id is
     * matched here, not position 2, and every other field falls through to the base class.
     */
    public IVModel createModel(boolean isArrayElement, int fieldId, boolean isObject) {
        switch(fieldId) {
        case ANSWER_LIST:
            return new VZyUserAnswerPathList();
        }
        return super.createModel(isArrayElement, fieldId, isObject);
    }

    /**
     * Hands one field to the setter, chosen by int id or by position. Primitives are passed
     * together with their presence flag, and the strings and the list are passed as they are, null
     * included. For example, both fieldId 3 and ANSWER_NUM reach setIntValue with mHasAnswerNum
     * and mAnswerNum. Ids not listed are left to the base class.
     */
    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case ID:
        case 0:
            fs.setLongValue(this.mHasId, S_ID, this.mId);
            break;
        case UID:
        case 1:
            fs.setLongValue(this.mHasUid, S_UID, this.mUid);
            break;
        case ANSWER_LIST:
        case 2:
            fs.setModelValue(S_ANSWER_LIST, this.mAnswerList);
            break;
        case ANSWER_NUM:
        case 3:
            fs.setIntValue(this.mHasAnswerNum, S_ANSWER_NUM, this.mAnswerNum);
            break;
        case ANSWER_PHOTO:
        case 4:
            fs.setStringValue(S_ANSWER_PHOTO, this.mAnswerPhoto);
            break;
        case UPLOAD_TIME:
        case 5:
            fs.setStringValue(S_UPLOAD_TIME, this.mUploadTime);
            break;
        case USER_HEAD:
        case 6:
            fs.setStringValue(S_USER_HEAD, this.mUserHead);
            break;
        case USER_NICKNAME:
        case 7:
            fs.setStringValue(S_USER_NICKNAME, this.mUserNickname);
            break;
        case ANONYMITY_FLAG:
        case 8:
            fs.setIntValue(this.mHasAnonymityFlag, S_ANONYMITY_FLAG, this.mAnonymityFlag);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Writes one incoming value through the public setter, so the primitive presence flags are set
     * as a side effect. Returns true for the nine fields handled here and, for any other id,
     * whatever the base class reports.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case ID:
        case 0:
            setId(fv.getLongValue());
            break;
        case UID:
        case 1:
            setUid(fv.getLongValue());
            break;
        case ANSWER_LIST:
        case 2:
            // The cast throws ClassCastException if the incoming model for this field is of any
            // other type.
            setAnswerList((VZyUserAnswerPathList) fv.getModelValue());
            break;
        case ANSWER_NUM:
        case 3:
            setAnswerNum(fv.getIntValue());
            break;
        case ANSWER_PHOTO:
        case 4:
            setAnswerPhoto(fv.getStringValue());
            break;
        case UPLOAD_TIME:
        case 5:
            setUploadTime(fv.getStringValue());
            break;
        case USER_HEAD:
        case 6:
            setUserHead(fv.getStringValue());
            break;
        case USER_NICKNAME:
        case 7:
            setUserNickname(fv.getStringValue());
            break;
        case ANONYMITY_FLAG:
        case 8:
            setAnonymityFlag(fv.getIntValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies every field and presence flag into t only when t is a VZyUserAnswer, then lets the
     * base class copy its own members and produce the result. The answer list reference is shared,
     * not duplicated, so changing its items through one object shows through the other.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyUserAnswer) {
            VZyUserAnswer model = (VZyUserAnswer)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mUid = this.mUid;
            model.mHasUid = this.mHasUid;
            model.mAnswerList = this.mAnswerList;
            model.mAnswerNum = this.mAnswerNum;
            model.mHasAnswerNum = this.mHasAnswerNum;
            model.mAnswerPhoto = this.mAnswerPhoto;
            model.mUploadTime = this.mUploadTime;
            model.mUserHead = this.mUserHead;
            model.mUserNickname = this.mUserNickname;
            model.mAnonymityFlag = this.mAnonymityFlag;
            model.mHasAnonymityFlag = this.mHasAnonymityFlag;
        }
        return super.convert(t);
    }

    /**
     * Adds this class's own members to the base count; the 9 matches the nine fields, positions 0
     * to 8, that the switches above handle.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 9;
    }
}
