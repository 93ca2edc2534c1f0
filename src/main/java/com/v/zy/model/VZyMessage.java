/*
 * Holds one message: its own ID, user and book IDs, an int type, a title, content, a long time and
 * an int status. The six numeric fields each have a presence flag that only their setter raises.
 * Title and content count as present when non-null. Every getter throws VModelAccessException for
 * an absent field. onObtainField and onAssignField route both the named constants and the indices
 * 0 to 7 to the same fields, in declaration order, and any other ID falls through to the base
 * class. convert copies all values and flags into another VZyMessage before delegating, and
 * getMemberCount adds the eight fields.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 消息
 */

@SuppressWarnings("unchecked")
public class VZyMessage extends VBaseObjectModel {
    
    /**
     * Each field has a key name and an int ID. The S_ names are passed to the field setter and to
     * the access exception, and the switches accept the int IDs next to the positional indices.
     */
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    /**
     * USER_ID and BOOK_ID use the same int values as the other models here that have those fields.
     */
    public static final String S_USER_ID = "user_id";
    ///用户ID
    public static final int USER_ID = -147132913;

    public static final String S_BOOK_ID = "book_id";
    ///图书ID
    public static final int BOOK_ID = 64676401;

    public static final String S_TYPE = "type";
    ///类型
    public static final int TYPE = 3575610;

    public static final String S_TITLE = "title";
    ///标题
    public static final int TITLE = 110371416;

    public static final String S_CONTENT = "content";
    ///内容
    public static final int CONTENT = 951530617;

    public static final String S_TIME = "time";
    ///时间
    public static final int TIME = 3560141;

    public static final String S_STATUS = "status";
    ///状态
    public static final int STATUS = -892481550;


    /**
     * 主键ID
     */
    public long getId() {
        // Throws rather than returning 0 when the ID was never set or assigned.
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
     * 图书ID
     */
    public long getBookId() {
        if(this.mHasBookId == false) throw new VModelAccessException(this, S_BOOK_ID);
        return this.mBookId;
    }
    /**
     * 类型
     */
    public int getType() {
        if(this.mHasType == false) throw new VModelAccessException(this, S_TYPE);
        return this.mType;
    }
    /**
     * 标题
     */
    public String getTitle() {
        if(this.mTitle == null) throw new VModelAccessException(this, S_TITLE);
        return this.mTitle;
    }
    /**
     * 内容
     */
    public String getContent() {
        if(this.mContent == null) throw new VModelAccessException(this, S_CONTENT);
        return this.mContent;
    }
    /**
     * 时间
     */
    public long getTime() {
        // Like every numeric getter, this checks the flag rather than the value, so a time of 0
        // that was set is returned normally.
        if(this.mHasTime == false) throw new VModelAccessException(this, S_TIME);
        return this.mTime;
    }
    /**
     * 状态
     */
    public int getStatus() {
        if(this.mHasStatus == false) throw new VModelAccessException(this, S_STATUS);
        return this.mStatus;
    }
    
    /**
     * 主键ID
     */
    public void setId(long id) {
        // Apart from convert, the setters are the only code that writes a presence flag, and they
        // only ever set it to true.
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
     * 图书ID
     */
    public void setBookId(long bookId) {
        this.mBookId = bookId;
        this.mHasBookId = true;
    }
    /**
     * 类型
     */
    public void setType(int type) {
        this.mType = type;
        this.mHasType = true;
    }
    /**
     * 标题
     */
    public void setTitle(String title) {
        // Title, like content, has no flag, so storing null here marks it absent.
        this.mTitle = title;
    }
    /**
     * 内容
     */
    public void setContent(String content) {
        this.mContent = content;
    }
    /**
     * 时间
     */
    public void setTime(long time) {
        this.mTime = time;
        this.mHasTime = true;
    }
    /**
     * 状态
     */
    public void setStatus(int status) {
        this.mStatus = status;
        this.mHasStatus = true;
    }
    
    /**
     * Each long or int field is followed by its mHas flag; the two strings rely on null instead.
     */
    private long mId;
    private boolean mHasId;
    private long mUserId;
    private boolean mHasUserId;
    private long mBookId;
    private boolean mHasBookId;
    private int mType;
    private boolean mHasType;
    private String mTitle;
    private String mContent;
    private long mTime;
    private boolean mHasTime;
    private int mStatus;
    private boolean mHasStatus;

    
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
     * 图书ID
     */
    public boolean hasBookId() {
        return this.mHasBookId;
    }
    /**
     * 类型
     */
    public boolean hasType() {
        return this.mHasType;
    }
    /**
     * 标题
     */
    public boolean hasTitle() {
        return this.mTitle != null;
    }
    /**
     * 内容
     */
    public boolean hasContent() {
        return this.mContent != null;
    }
    /**
     * 时间
     */
    public boolean hasTime() {
        return this.mHasTime;
    }
    /**
     * 状态
     */
    public boolean hasStatus() {
        return this.mHasStatus;
    }

    /**
     * Index n matches the n-th field: 0 id, 1 user_id, 2 book_id, 3 type, 4 title, 5 content, 6
     * time, 7 status. Type and status go through setIntValue, and the other numbers go through
     * setLongValue.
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
        case BOOK_ID:
        case 2:
            fs.setLongValue(this.mHasBookId, S_BOOK_ID, this.mBookId);
            break;
        case TYPE:
        case 3:
            fs.setIntValue(this.mHasType, S_TYPE, this.mType);
            break;
        case TITLE:
        case 4:
            fs.setStringValue(S_TITLE, this.mTitle);
            break;
        case CONTENT:
        case 5:
            fs.setStringValue(S_CONTENT, this.mContent);
            break;
        case TIME:
        case 6:
            fs.setLongValue(this.mHasTime, S_TIME, this.mTime);
            break;
        case STATUS:
        case 7:
            fs.setIntValue(this.mHasStatus, S_STATUS, this.mStatus);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true for the eight fields handled here; otherwise the base class reports whether it
     * took the ID. For example, index 3 reads fv.getIntValue() and calls setType, which also
     * raises mHasType.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case ID:
        case 0:
            setId(fv.getLongValue());
            break;
        case USER_ID:
        case 1:
            setUserId(fv.getLongValue());
            break;
        case BOOK_ID:
        case 2:
            setBookId(fv.getLongValue());
            break;
        case TYPE:
        case 3:
            setType(fv.getIntValue());
            break;
        case TITLE:
        case 4:
            setTitle(fv.getStringValue());
            break;
        case CONTENT:
        case 5:
            setContent(fv.getStringValue());
            break;
        case TIME:
        case 6:
            setTime(fv.getLongValue());
            break;
        case STATUS:
        case 7:
            setStatus(fv.getIntValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * A field-by-field copy keeps absent fields absent, which calling the setters would not do for
     * numeric fields. The string references are shared with the target, not duplicated.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyMessage) {
            VZyMessage model = (VZyMessage)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            model.mBookId = this.mBookId;
            model.mHasBookId = this.mHasBookId;
            model.mType = this.mType;
            model.mHasType = this.mHasType;
            model.mTitle = this.mTitle;
            model.mContent = this.mContent;
            model.mTime = this.mTime;
            model.mHasTime = this.mHasTime;
            model.mStatus = this.mStatus;
            model.mHasStatus = this.mHasStatus;
        }
        return super.convert(t);
    }

    /**
     * Adds eight, matching indices 0 to 7. A new field needs a new index in both switches and an
     * update to this count.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 8;
    }
}
