/*
 * Holds one action record on an article (record, article and user ids, praise and trample counts,
 * a time string and a type) and exchanges it with the base model by field id. Each numeric field
 * pairs with a presence flag that its setter raises, while the time string counts as present when
 * non-null. onObtainField and onAssignField route an id to a field, and convert copies every field
 * into another instance before the base conversion runs.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 文章操作记录
 *
 */
public class VZyArticleAction extends VBaseObjectModel {
    /**
     * Each field can be addressed by its position 0 to 6 in the switches below or by one of these
     * constants; ID and TYPE equal the same-named constants in VZyArticleSkill and
     * VZyArticleSkillAction.
     */
    public final static int ID = 3355;
    public final static int ARTICLE_ID = 164952324;
    public final static int USER_ID = -147132913;
    public final static int PRAISE_COUNT = 1010144396;
    public final static int TRAMPLE_COUNT = 636489551;
    public final static int TIME = 3560141;
    public final static int TYPE = 3575610;

    /**
     * Names passed to the field setter and to VModelAccessException, so a field is identified by
     * name when written out or reported missing.
     */
    public final static String S_ID = "id";
    public final static String S_ARTICLE_ID = "article_id";
    public final static String S_USER_ID = "user_id";
    public final static String S_PRAISE_COUNT = "praise_count";
    public final static String S_TRAMPLE_COUNT = "trample_count";
    public final static String S_TIME = "time";
    public final static String S_TYPE = "type";

    private long mId;
    private long mArticleId;
    private long mUserId;
    private long mPraiseCount;
    private long mTrampleCount;
    private String mTime;
    private int mType;

    /**
     * These flags start false and no setter clears them; only convert can overwrite them from
     * another instance. mTime has no flag because null marks it absent.
     */
    private boolean mHasId;
    private boolean mHasArticleId;
    private boolean mHasUserId;
    private boolean mHasPraiseCount;
    private boolean mHasTrampleCount;
    private boolean mHasType;

    public long getId() {
	// Throws rather than returning the default 0, so a stored zero id can be told apart from one
	// that was never set.
	if (!mHasId)
	    throw new VModelAccessException(this, S_ID);
	return mId;
    }

    public long getArticleId() {
	if (!mHasArticleId)
	    throw new VModelAccessException(this, S_ARTICLE_ID);
	return mArticleId;
    }

    public long getUserId() {
	if (!mHasUserId)
	    throw new VModelAccessException(this, S_USER_ID);
	return mUserId;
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

    public String getTime() {
	// Since absence is judged by null, setTime(null) makes time missing again: hasTime turns false
	// and this getter throws.
	if (mTime == null)
	    throw new VModelAccessException(this, S_TIME);
	return mTime;
    }

    public int getType() {
	if (!mHasType)
	    throw new VModelAccessException(this, S_TYPE);
	return mType;
    }

    public void setId(long value) {
	mHasId = true;
	mId = value;
    }

    public void setArticleId(long value) {
	mHasArticleId = true;
	mArticleId = value;
    }

    public void setUserId(long value) {
	mHasUserId = true;
	mUserId = value;
    }

    public void setPraiseCount(long value) {
	mHasPraiseCount = true;
	mPraiseCount = value;
    }

    public void setTrampleCount(long value) {
	mHasTrampleCount = true;
	mTrampleCount = value;
    }

    public void setTime(String value) {
	mTime = value;
    }

    public void setType(int value) {
	mHasType = true;
	mType = value;
    }

    public boolean hasId() {
        return mHasId;
    }

    public boolean hasArticleId() {
        return mHasArticleId;
    }

    public boolean hasUserId() {
        return mHasUserId;
    }

    public boolean hasPraiseCount() {
        return mHasPraiseCount;
    }

    public boolean hasTrampleCount() {
        return mHasTrampleCount;
    }

    public boolean hasTime() {
        return mTime != null;
    }

    public boolean hasType() {
        return mHasType;
    }


    @Override
    public int getMemberCount() {
	// Seven matches positions 0 to 6 below; a base count of N gives N + 7.
	return super.getMemberCount() + 7;
    }

    @Override
    protected void onObtainField(int uniqueId, IVFieldSetter setter) {
	// Each field answers to two ids, so 1 and ARTICLE_ID both write article_id; any other id goes
	// to the base class.
	switch (uniqueId) {
	// id
	case 0:
	case ID:
	    // Numeric fields pass their flag so the setter can tell an unset 0 from a stored 0; the
	    // TIME case passes only name and value, with null standing for absent.
	    setter.setLongValue(mHasId, S_ID, mId);
	    break;
	// 文章id
	case 1:
	case ARTICLE_ID:
	    setter.setLongValue(mHasArticleId, S_ARTICLE_ID, mArticleId);
	    break;
	// 用户id
	case 2:
	case USER_ID:
	    setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
	    break;
	// 点赞数
	case 3:
	case PRAISE_COUNT:
	    setter.setLongValue(mHasPraiseCount, S_PRAISE_COUNT, mPraiseCount);
	    break;
	// 点踩数
	case 4:
	case TRAMPLE_COUNT:
	    setter.setLongValue(mHasTrampleCount, S_TRAMPLE_COUNT, mTrampleCount);
	    break;
	// 时间
	case 5:
	case TIME:
	    setter.setStringValue(S_TIME, mTime);
	    break;
	// 类型
	case 6:
	case TYPE:
	    setter.setIntValue(mHasType, S_TYPE, mType);
	    break;
	default:
	    super.onObtainField(uniqueId, setter);
	}
    }

    @Override
    protected boolean onAssignField(int uniqueId, IVFieldGetter getter) {
	// Stays true for every id handled here; for other ids the base class decides the result.
	boolean result = true;
	switch (uniqueId) {
	// id
	case 0:
	case ID:
	    // Assigning through the setters raises the flags, so a field read in as 0 still counts as
	    // present.
	    setId(getter.getLongValue());
	    break;
	// 文章id
	case 1:
	case ARTICLE_ID:
	    setArticleId(getter.getLongValue());
	    break;
	// 用户id
	case 2:
	case USER_ID:
	    setUserId(getter.getLongValue());
	    break;
	// 点赞数
	case 3:
	case PRAISE_COUNT:
	    setPraiseCount(getter.getLongValue());
	    break;
	// 点踩数
	case 4:
	case TRAMPLE_COUNT:
	    setTrampleCount(getter.getLongValue());
	    break;
	// 时间
	case 5:
	case TIME:
	    // A null from the getter leaves time absent, unlike the numeric cases, which always mark
	    // their field present.
	    setTime(getter.getStringValue());
	    break;
	// 类型
	case 6:
	case TYPE:
	    setType(getter.getIntValue());
	    break;
	default:
	    result = super.onAssignField(uniqueId, getter);
	}
	return result;
    }

    @Override
    public <T extends IVModel> T convert(T target) {
	// Fields are copied only into a VZyArticleAction target; any other target gets the base
	// conversion alone.
	if (target instanceof VZyArticleAction) {
	    VZyArticleAction model = (VZyArticleAction) target;
            // Values and flags are copied in pairs so the target reports the same present and
            // absent fields; mTime carries its presence in its null state.
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mArticleId = this.mArticleId;
            model.mHasArticleId = this.mHasArticleId;
            model.mUserId = this.mUserId;
            model.mHasUserId = this.mHasUserId;
            model.mPraiseCount = this.mPraiseCount;
            model.mHasPraiseCount = this.mHasPraiseCount;
            model.mTrampleCount = this.mTrampleCount;
            model.mHasTrampleCount = this.mHasTrampleCount;
            model.mTime = this.mTime;
            model.mType = this.mType;
            model.mHasType = this.mHasType;
	}
	// Runs after the copy for every target, and its return value is the result.
	return super.convert(target);
    }

}
