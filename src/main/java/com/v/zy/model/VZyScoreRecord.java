/*
 * Holds one score change record: which user, what operation, how much the score changed, why, and
 * when. The id, user id, operation and score change keep presence flags beside their values. The
 * reason and time are Strings that use null for absent. Getters throw VModelAccessException when a
 * field is absent. The base class reaches the six fields by int key or by position 0 to 5 through
 * onObtainField and onAssignField, and convert copies them onto another record.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 用户积分记录表
 */

@SuppressWarnings("unchecked")
public class VZyScoreRecord extends VBaseObjectModel {
    
    public static final String S_ID = "id";
    ///主键id
    public static final int ID = 3355;

    public static final String S_USER_ID = "user_id";
    ///用户ID
    public static final int USER_ID = -147132913;

    public static final String S_OPERATION = "operation";
    ///操作类型
    public static final int OPERATION = 1662702951;

    /**
     * The score change is a plain int and nothing here limits its sign or range;
     * setScoreChange(-5) stores -5 and marks it present.
     */
    public static final String S_SCORE_CHANGE = "score_change";
    ///积分变动值
    public static final int SCORE_CHANGE = 1202563581;

    public static final String S_REASON = "reason";
    ///积分变动原因
    public static final int REASON = -934964668;

    /**
     * The time is kept as an unparsed String, and this class does not check its format.
     */
    public static final String S_TIME = "time";
    ///操作时间
    public static final int TIME = 3560141;


    /**
     * 主键id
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
     * 操作类型
     */
    public int getOperation() {
        if(this.mHasOperation == false) throw new VModelAccessException(this, S_OPERATION);
        return this.mOperation;
    }
    /**
     * 积分变动值
     */
    public int getScoreChange() {
        // The flag separates a change of 0 from no change recorded: setScoreChange(0) makes this
        // return 0, while an unset field throws.
        if(this.mHasScoreChange == false) throw new VModelAccessException(this, S_SCORE_CHANGE);
        return this.mScoreChange;
    }
    /**
     * 积分变动原因
     */
    public String getReason() {
        if(this.mReason == null) throw new VModelAccessException(this, S_REASON);
        return this.mReason;
    }
    /**
     * 操作时间
     */
    public String getTime() {
        // As with the reason, only null makes this throw, so any non-null string counts as a set
        // time.
        if(this.mTime == null) throw new VModelAccessException(this, S_TIME);
        return this.mTime;
    }
    
    /**
     * 主键id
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
     * 操作类型
     */
    public void setOperation(int operation) {
        this.mOperation = operation;
        this.mHasOperation = true;
    }
    /**
     * 积分变动值
     */
    public void setScoreChange(int scoreChange) {
        this.mScoreChange = scoreChange;
        this.mHasScoreChange = true;
    }
    /**
     * 积分变动原因
     */
    public void setReason(String reason) {
        this.mReason = reason;
    }
    /**
     * 操作时间
     */
    public void setTime(String time) {
        this.mTime = time;
    }
    
    private long mId;
    private boolean mHasId;
    private long mUserId;
    private boolean mHasUserId;
    /**
     * The two int fields each have their own flag, while the reason and time below rely on null
     * and have none.
     */
    private int mOperation;
    private boolean mHasOperation;
    private int mScoreChange;
    private boolean mHasScoreChange;
    private String mReason;
    private String mTime;

    
    /**
     * 主键id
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
     * 操作类型
     */
    public boolean hasOperation() {
        return this.mHasOperation;
    }
    /**
     * 积分变动值
     */
    public boolean hasScoreChange() {
        return this.mHasScoreChange;
    }
    /**
     * 积分变动原因
     */
    public boolean hasReason() {
        return this.mReason != null;
    }
    /**
     * 操作时间
     */
    public boolean hasTime() {
        return this.mTime != null;
    }

    /**
     * The int fields go through setIntValue with their flags, the long fields through
     * setLongValue, and the two strings through setStringValue with the value alone. For example,
     * key 4 or REASON passes the reason string and mReason, even when it is null.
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
        case OPERATION:
        case 2:
            fs.setIntValue(this.mHasOperation, S_OPERATION, this.mOperation);
            break;
        case SCORE_CHANGE:
        case 3:
            fs.setIntValue(this.mHasScoreChange, S_SCORE_CHANGE, this.mScoreChange);
            break;
        case REASON:
        case 4:
            fs.setStringValue(S_REASON, this.mReason);
            break;
        case TIME:
        case 5:
            fs.setStringValue(S_TIME, this.mTime);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Each branch calls the matching setter, so flags are set as a side effect. For example, key 3
     * or SCORE_CHANGE stores fv.getIntValue() and returns true. Unknown keys return the base
     * class's result.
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
        case OPERATION:
        case 2:
            setOperation(fv.getIntValue());
            break;
        case SCORE_CHANGE:
        case 3:
            setScoreChange(fv.getIntValue());
            break;
        case REASON:
        case 4:
            setReason(fv.getStringValue());
            break;
        case TIME:
        case 5:
            setTime(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    /**
     * Copies values and flags onto t only when it is a VZyScoreRecord, with the reason and time
     * strings shared by reference. The base convert then runs, and its result is returned.
     */
    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyScoreRecord) {
            VZyScoreRecord model = (VZyScoreRecord)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            model.mOperation = this.mOperation;
            model.mHasOperation = this.mHasOperation;
            model.mScoreChange = this.mScoreChange;
            model.mHasScoreChange = this.mHasScoreChange;
            model.mReason = this.mReason;
            model.mTime = this.mTime;
        }
        return super.convert(t);
    }

    /**
     * Adds 6, one for each field handled here, to the base count.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 6;
    }
}
