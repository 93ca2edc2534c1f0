/*
 * Holds a test-paper record made of a long ID, a name, a subject stored as a long and an uploader
 * nickname. The ID and subject carry presence flags that their setters raise, and the two strings
 * count as present when non-null. Each getter throws VModelAccessException for an absent field.
 * onObtainField and onAssignField accept the named constants or the indices 0 to 3 in declaration
 * order and pass other IDs to the base class. convert copies values and flags into another
 * VZyPendingTestPaper before the base conversion.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 待审核试卷
 */

@SuppressWarnings("unchecked")
public class VZyPendingTestPaper extends VBaseObjectModel {
    
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_NAME = "name";
    ///名称
    public static final int NAME = 3373707;

    public static final String S_SUBJECT = "subject";
    ///科目
    public static final int SUBJECT = -1867885268;

    public static final String S_UPLOAD_NICKNAME = "upload_nickname";
    ///上传者昵称
    public static final int UPLOAD_NICKNAME = -1198457620;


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
     * 科目
     */
    public long getSubject() {
        // Subject is a long, not a string, so like the ID it depends on a flag rather than a null
        // check.
        if(this.mHasSubject == false) throw new VModelAccessException(this, S_SUBJECT);
        return this.mSubject;
    }
    /**
     * 上传者昵称
     */
    public String getUploadNickname() {
        if(this.mUploadNickname == null) throw new VModelAccessException(this, S_UPLOAD_NICKNAME);
        return this.mUploadNickname;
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
        // Passing null clears the name; the same holds for the nickname.
        this.mName = name;
    }
    /**
     * 科目
     */
    public void setSubject(long subject) {
        this.mSubject = subject;
        this.mHasSubject = true;
    }
    /**
     * 上传者昵称
     */
    public void setUploadNickname(String uploadNickname) {
        this.mUploadNickname = uploadNickname;
    }
    
    /**
     * The flags start false, so a fresh instance has nothing present and every getter throws.
     */
    private long mId;
    private boolean mHasId;
    private String mName;
    private long mSubject;
    private boolean mHasSubject;
    private String mUploadNickname;

    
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
     * 科目
     */
    public boolean hasSubject() {
        return this.mHasSubject;
    }
    /**
     * 上传者昵称
     */
    public boolean hasUploadNickname() {
        return this.mUploadNickname != null;
    }

    /**
     * Index 0 (id) and index 2 (subject) go out through setLongValue with their flags; index 1
     * (name) and index 3 (upload_nickname) go through setStringValue.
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
        case SUBJECT:
        case 2:
            fs.setLongValue(this.mHasSubject, S_SUBJECT, this.mSubject);
            break;
        case UPLOAD_NICKNAME:
        case 3:
            fs.setStringValue(S_UPLOAD_NICKNAME, this.mUploadNickname);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true for the four handled IDs and otherwise the base class's result. A subject of 0
     * assigned here still counts as present.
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
        case SUBJECT:
        case 2:
            setSubject(fv.getLongValue());
            break;
        case UPLOAD_NICKNAME:
        case 3:
            setUploadNickname(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies the fields directly, so each flag travels with its value. For any other target class,
     * only the base conversion runs.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyPendingTestPaper) {
            VZyPendingTestPaper model = (VZyPendingTestPaper)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mName = this.mName;
            model.mSubject = this.mSubject;
            model.mHasSubject = this.mHasSubject;
            model.mUploadNickname = this.mUploadNickname;
        }
        return super.convert(t);
    }

    /**
     * Adds four, matching indices 0 to 3. Keep this count in step with both switches.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 4;
    }
}
