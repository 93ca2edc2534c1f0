/*
 * Models one article knowledge entry: id, title, info, content, tags, type, p_type, and praise and
 * trample numbers, exchanged with the base model by field id. The four string fields count as
 * absent when null, and the five numeric fields each keep a presence flag raised by their setter;
 * getters throw VModelAccessException for any absent field. onObtainField writes a field out
 * through an IVFieldSetter, onAssignField reads one in through an IVFieldGetter, and convert
 * copies every field into another instance before the base conversion.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 文章知识
 *
 */
public class VZyArticleSkill extends VBaseObjectModel {
    /**
     * Either these constants or the positions 0 to 8 select a field below; ID and TYPE reuse the
     * values of the same-named constants in VZyArticleAction and VZyArticleSkillAction.
     */
    public final static int ID = 3355;
    public final static int TITLE = 110371416;
    public final static int INFO = 3237038;
    public final static int CONTENT = 951530617;
    public final static int TAGS = 3552281;
    public final static int TYPE = 3575610;
    public final static int P_TYPE = -997192279;
    public final static int PRAISE_NUM = -1084970429;
    public final static int TRAMPLE_NUM = -1947928122;

    public final static String S_ID = "id";
    public final static String S_TITLE = "title";
    public final static String S_INFO = "info";
    public final static String S_CONTENT = "content";
    public final static String S_TAGS = "tags";
    public final static String S_TYPE = "type";
    public final static String S_P_TYPE = "p_type";
    public final static String S_PRAISE_NUM = "praise_num";
    public final static String S_TRAMPLE_NUM = "trample_num";

    private long mId;
    private String mTitle;
    private String mInfo;
    private String mContent;
    private String mTags;
    private int mType;
    private int mPType;
    /**
     * Praise and trample numbers are int here, while VZyArticleAction and VZyArticleSkillAction
     * store their counts as long.
     */
    private int mPraiseNum;
    private int mTrampleNum;

    /**
     * Only the five numeric fields have flags; the four strings count as present when they are
     * non-null.
     */
    private boolean mHasId;
    private boolean mHasType;
    private boolean mHasPType;
    private boolean mHasPraiseNum;
    private boolean mHasTrampleNum;

    public long getId() {
	if (!mHasId)
	    throw new VModelAccessException(this, S_ID);
	return mId;
    }

    public String getTitle() {
	// After setTitle(null) the title is absent again, so this getter throws and hasTitle returns
	// false.
	if (mTitle == null)
	    throw new VModelAccessException(this, S_TITLE);
	return mTitle;
    }

    public String getInfo() {
	if (mInfo == null)
	    throw new VModelAccessException(this, S_INFO);
	return mInfo;
    }

    public String getContent() {
	if (mContent == null)
	    throw new VModelAccessException(this, S_CONTENT);
	return mContent;
    }

    public String getTags() {
	if (mTags == null)
	    throw new VModelAccessException(this, S_TAGS);
	return mTags;
    }

    public int getType() {
	if (!mHasType)
	    throw new VModelAccessException(this, S_TYPE);
	return mType;
    }

    public int getPType() {
	// Throws until setPType has run, even though mPType already holds its default 0.
	if (!mHasPType)
	    throw new VModelAccessException(this, S_P_TYPE);
	return mPType;
    }

    public int getPraiseNum() {
	if (!mHasPraiseNum)
	    throw new VModelAccessException(this, S_PRAISE_NUM);
	return mPraiseNum;
    }

    public int getTrampleNum() {
	if (!mHasTrampleNum)
	    throw new VModelAccessException(this, S_TRAMPLE_NUM);
	return mTrampleNum;
    }

    public void setId(long value) {
	mHasId = true;
	mId = value;
    }

    public void setTitle(String value) {
	// Stores the value without a flag; in this class, passing null is the only way to make a field
	// absent after it was set.
	mTitle = value;
    }

    public void setInfo(String value) {
	mInfo = value;
    }

    public void setContent(String value) {
	mContent = value;
    }

    public void setTags(String value) {
	mTags = value;
    }

    public void setType(int value) {
	mHasType = true;
	mType = value;
    }

    public void setPType(int value) {
	mHasPType = true;
	mPType = value;
    }

    public void setPraiseNum(int value) {
	mHasPraiseNum = true;
	mPraiseNum = value;
    }

    public void setTrampleNum(int value) {
	mHasTrampleNum = true;
	mTrampleNum = value;
    }

    public boolean hasId() {
        return mHasId;
    }

    public boolean hasTitle() {
        return mTitle != null;
    }

    public boolean hasInfo() {
        return mInfo != null;
    }

    public boolean hasContent() {
        return mContent != null;
    }

    public boolean hasTags() {
        return mTags != null;
    }

    public boolean hasType() {
        return mHasType;
    }

    public boolean hasPType() {
        return mHasPType;
    }

    public boolean hasPraiseNum() {
        return mHasPraiseNum;
    }

    public boolean hasTrampleNum() {
        return mHasTrampleNum;
    }


    @Override
    public int getMemberCount() {
	// Nine, one for each of positions 0 to 8 in the switches below.
	return super.getMemberCount() + 9;
    }

    @Override
    protected void onObtainField(int uniqueId, IVFieldSetter setter) {
	// Position or constant selects the field, so 3 and CONTENT both write content; ids that match
	// neither fall through to the base class.
	switch (uniqueId) {
	// id
	case 0:
	case ID:
	    setter.setLongValue(mHasId, S_ID, mId);
	    break;
	// 标题
	case 1:
	case TITLE:
	    // String fields go out without a flag, so the setter receives null for an absent title.
	    setter.setStringValue(S_TITLE, mTitle);
	    break;
	//简介
	case 2:
	case INFO:
	    setter.setStringValue(S_INFO, mInfo);
	    break;
	// 文章内容
	case 3:
	case CONTENT:
	    setter.setStringValue(S_CONTENT, mContent);
	    break;
	// 标签
	case 4:
	case TAGS:
	    setter.setStringValue(S_TAGS, mTags);
	    break;
	// 文章类型
	case 5:
	case TYPE:
	    // Int fields pass their flag, which keeps an unset 0 apart from a stored 0.
	    setter.setIntValue(mHasType, S_TYPE, mType);
	    break;
	// 二级类型
	case 6:
	case P_TYPE:
	    setter.setIntValue(mHasPType, S_P_TYPE, mPType);
	    break;
	// 点赞数
	case 7:
	case PRAISE_NUM:
	    setter.setIntValue(mHasPraiseNum, S_PRAISE_NUM, mPraiseNum);
	    break;
	// 点踩数
	case 8:
	case TRAMPLE_NUM:
	    setter.setIntValue(mHasTrampleNum, S_TRAMPLE_NUM, mTrampleNum);
	    break;
	default:
	    super.onObtainField(uniqueId, setter);
	}
    }

    @Override
    protected boolean onAssignField(int uniqueId, IVFieldGetter getter) {
	// Every id handled below yields true; for any other id the base class gives the answer.
	boolean result = true;
	switch (uniqueId) {
	// id
	case 0:
	case ID:
	    setId(getter.getLongValue());
	    break;
	// 标题
	case 1:
	case TITLE:
	    // A null from the getter leaves the title absent, while the numeric cases below always
	    // raise their flag through the setter.
	    setTitle(getter.getStringValue());
	    break;
	//简介
	case 2:
	case INFO:
	    setInfo(getter.getStringValue());
	    break;
	// 文章内容
	case 3:
	case CONTENT:
	    setContent(getter.getStringValue());
	    break;
	// 标签
	case 4:
	case TAGS:
	    setTags(getter.getStringValue());
	    break;
	// 文章类型
	case 5:
	case TYPE:
	    setType(getter.getIntValue());
	    break;
	// 二级类型
	case 6:
	case P_TYPE:
	    setPType(getter.getIntValue());
	    break;
	// 点赞数
	case 7:
	case PRAISE_NUM:
	    // Read with getIntValue to match the int field; the action models read their praise counts
	    // with getLongValue instead.
	    setPraiseNum(getter.getIntValue());
	    break;
	// 点踩数
	case 8:
	case TRAMPLE_NUM:
	    setTrampleNum(getter.getIntValue());
	    break;
	default:
	    result = super.onAssignField(uniqueId, getter);
	}
	return result;
    }

    @Override
    public <T extends IVModel> T convert(T target) {
	// Only a VZyArticleSkill target receives these fields; for any other model type, only the base
	// conversion runs.
	if (target instanceof VZyArticleSkill) {
	    VZyArticleSkill model = (VZyArticleSkill) target;
        // Strings are copied without a flag, so a null field here is also absent on the target.
        model.mId = this.mId;
        model.mHasId = this.mHasId;
        model.mTitle = this.mTitle;
        model.mInfo = this.mInfo;
        model.mContent = this.mContent;
        model.mTags = this.mTags;
        model.mType = this.mType;
        model.mHasType = this.mHasType;
        model.mPType = this.mPType;
        model.mHasPType = this.mHasPType;
        model.mPraiseNum = this.mPraiseNum;
        model.mHasPraiseNum = this.mHasPraiseNum;
        model.mTrampleNum = this.mTrampleNum;
        model.mHasTrampleNum = this.mHasTrampleNum;
	}
	// Runs for every target after the copy above and supplies the returned value.
	return super.convert(target);
    }

}
