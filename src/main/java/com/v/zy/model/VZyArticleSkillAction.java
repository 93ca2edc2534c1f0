/*
 * Records one user action on an article knowledge entry: record, entry and user ids, a time
 * string, type, flag, and praise and trample counts, each readable and writable by field id
 * through the base model. Seven numeric fields keep presence flags that their setters raise; the
 * time string is present when non-null, and getters throw VModelAccessException for anything
 * absent. onObtainField and onAssignField map positions 0 to 7 and the matching constants to
 * fields, and convert copies values and flags into another instance before the base conversion.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 文章知识操作记录
 *
 */
public class VZyArticleSkillAction extends VBaseObjectModel {
    /**
     * Every constant except ARTICLE_SKILL_ID and FLAG has the same value as its same-named
     * constant in VZyArticleAction, and ID and TYPE also match VZyArticleSkill.
     */
    public final static int ID = 3355;
    public final static int ARTICLE_SKILL_ID = 1484247794;
    public final static int USER_ID = -147132913;
    public final static int TIME = 3560141;
    public final static int TYPE = 3575610;
    public final static int FLAG = 3145580;
    public final static int PRAISE_COUNT = 1010144396;
    public final static int TRAMPLE_COUNT = 636489551;

    /**
     * Positions below follow a different order from VZyArticleAction: here time is at 3 rather
     * than 5, and praise count is at 6 rather than 3.
     */
    public final static String S_ID = "id";
    public final static String S_ARTICLE_SKILL_ID = "article_skill_id";
    public final static String S_USER_ID = "user_id";
    public final static String S_TIME = "time";
    public final static String S_TYPE = "type";
    public final static String S_FLAG = "flag";
    public final static String S_PRAISE_COUNT = "praise_count";
    public final static String S_TRAMPLE_COUNT = "trample_count";


    private long mId;
    private long mArticleSkillId;
    private long mUserId;
    private String mTime;
    private int mType;
    private int mFlag;
    private long mPraiseCount;
    private long mTrampleCount;

    /**
     * The seven flagged fields start absent and become present only through a setter or through
     * convert; mTime relies on null instead.
     */
    private boolean mHasId;
    private boolean mHasArticleSkillId;
    private boolean mHasUserId;
    private boolean mHasType;
    private boolean mHasFlag;
    private boolean mHasPraiseCount;
    private boolean mHasTrampleCount;

    public long getId() {
	if (!mHasId)
	    throw new VModelAccessException(this, S_ID);
	return mId;
    }

    public long getArticleSkillId() {
	// Throws until setArticleSkillId has run, so the default 0 is never returned as if it were a
	// real id.
	if (!mHasArticleSkillId)
	    throw new VModelAccessException(this, S_ARTICLE_SKILL_ID);
	return mArticleSkillId;
    }

    public long getUserId() {
	if (!mHasUserId)
	    throw new VModelAccessException(this, S_USER_ID);
	return mUserId;
    }

    public String getTime() {
	if (mTime == null)
	    throw new VModelAccessException(this, S_TIME);
	return mTime;
    }

    public int getType() {
	if (!mHasType)
	    throw new VModelAccessException(this, S_TYPE);
	return mType;
    }

    public int getFlag() {
	// The flag field follows the same rule: it is present only after setFlag, whatever value was
	// given.
	if (!mHasFlag)
	    throw new VModelAccessException(this, S_FLAG);
	return mFlag;
    }

    public long getPraiseCount() {
	if (!mHasPraiseCount)
	    throw new VModelAccessException(this, S_PRAISE_COUNT);
	return mPraiseCount;
    }

    public long getTrampleCount() {
	if (!mHasTrampleCount)
	    throw new VModelAccessException(this, S_TRAMPLE_COUNT);
	return mTrampleCount;
    }

    public void setId(long value) {
	mHasId = true;
	mId = value;
    }

    public void setArticleSkillId(long value) {
	mHasArticleSkillId = true;
	mArticleSkillId = value;
    }

    public void setUserId(long value) {
	mHasUserId = true;
	mUserId = value;
    }

    public void setTime(String value) {
	// Null clears time, after which hasTime returns false and getTime throws.
	mTime = value;
    }

    public void setType(int value) {
	mHasType = true;
	mType = value;
    }

    public void setFlag(int value) {
	mHasFlag = true;
	mFlag = value;
    }

    public void setPraiseCount(long value) {
	mHasPraiseCount = true;
	mPraiseCount = value;
    }

    public void setTrampleCount(long value) {
	mHasTrampleCount = true;
	mTrampleCount = value;
    }

    public boolean hasId() {
        return mHasId;
    }

    public boolean hasArticleSkillId() {
        return mHasArticleSkillId;
    }

    public boolean hasUserId() {
        return mHasUserId;
    }

    public boolean hasTime() {
        return mTime != null;
    }

    public boolean hasType() {
        return mHasType;
    }

    public boolean hasFlag() {
        return mHasFlag;
    }

    public boolean hasPraiseCount() {
        return mHasPraiseCount;
    }

    public boolean hasTrampleCount() {
        return mHasTrampleCount;
    }


    @Override
    public int getMemberCount() {
	// Eight, one for each of positions 0 to 7 in the switches below.
	return super.getMemberCount() + 8;
    }

    @Override
    protected void onObtainField(int uniqueId, IVFieldSetter setter) {
	// A field answers to its position or its constant, so 5 and FLAG both write flag; ids that
	// match neither go to the base class.
	switch (uniqueId) {
	// id
	case 0:
	case ID:
	    setter.setLongValue(mHasId, S_ID, mId);
	    break;
	// 文章知识id
	case 1:
	case ARTICLE_SKILL_ID:
	    setter.setLongValue(mHasArticleSkillId, S_ARTICLE_SKILL_ID, mArticleSkillId);
	    break;
	// 用户id
	case 2:
	case USER_ID:
	    setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
	    break;
	// 时间
	case 3:
	case TIME:
	    // Time is sent without a flag; the setter receives null when time is absent.
	    setter.setStringValue(S_TIME, mTime);
	    break;
	// 类型
	case 4:
	case TYPE:
	    setter.setIntValue(mHasType, S_TYPE, mType);
	    break;
	// 标记
	case 5:
	case FLAG:
	    setter.setIntValue(mHasFlag, S_FLAG, mFlag);
	    break;
	// 点赞数
	case 6:
	case PRAISE_COUNT:
	    // The counts are longs here and go out through setLongValue together with their flags.
	    setter.setLongValue(mHasPraiseCount, S_PRAISE_COUNT, mPraiseCount);
	    break;
	// 点踩数
	case 7:
	case TRAMPLE_COUNT:
	    setter.setLongValue(mHasTrampleCount, S_TRAMPLE_COUNT, mTrampleCount);
	    break;
	default:
	    super.onObtainField(uniqueId, setter);
	}
    }

    @Override
    protected boolean onAssignField(int uniqueId, IVFieldGetter getter) {
	// True for every id handled here; the base class answers for all others.
	boolean result = true;
	switch (uniqueId) {
	// id
	case 0:
	case ID:
	    // The setters raise the flags, so a numeric field assigned as zero still reads as present.
	    setId(getter.getLongValue());
	    break;
	// 文章知识id
	case 1:
	case ARTICLE_SKILL_ID:
	    setArticleSkillId(getter.getLongValue());
	    break;
	// 用户id
	case 2:
	case USER_ID:
	    setUserId(getter.getLongValue());
	    break;
	// 时间
	case 3:
	case TIME:
	    // A null from the getter leaves time absent.
	    setTime(getter.getStringValue());
	    break;
	// 类型
	case 4:
	case TYPE:
	    setType(getter.getIntValue());
	    break;
	// 标记
	case 5:
	case FLAG:
	    setFlag(getter.getIntValue());
	    break;
	// 点赞数
	case 6:
	case PRAISE_COUNT:
	    setPraiseCount(getter.getLongValue());
	    break;
	// 点踩数
	case 7:
	case TRAMPLE_COUNT:
	    setTrampleCount(getter.getLongValue());
	    break;
	default:
	    result = super.onAssignField(uniqueId, getter);
	}
	return result;
    }

    @Override
    public <T extends IVModel> T convert(T target) {
	// The copy applies only to a VZyArticleSkillAction target; any other target gets the base
	// conversion alone.
	if (target instanceof VZyArticleSkillAction) {
	    VZyArticleSkillAction model = (VZyArticleSkillAction) target;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mArticleSkillId = this.mArticleSkillId;
            model.mHasArticleSkillId = this.mHasArticleSkillId;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            // Time is copied without a flag, so its null state carries presence to the target.
            model.mTime = this.mTime;
            model.mType = this.mType;
            model.mHasType = this.mHasType;
            model.mFlag = this.mFlag;
            model.mHasFlag = this.mHasFlag;
            model.mPraiseCount = this.mPraiseCount;
            model.mHasPraiseCount = this.mHasPraiseCount;
            model.mTrampleCount = this.mTrampleCount;
            model.mHasTrampleCount = this.mHasTrampleCount;
	}
	// The base conversion runs last for every target and supplies the returned value.
	return super.convert(target);
    }

}
