/*
 * Holds one comment record and lets a generic model layer read and write it field by field. Each
 * primitive field is paired with a boolean presence flag, and each reference field treats null as
 * absent; getters throw VModelAccessException for absent values, while setters mark them present.
 * onObtainField and onAssignField map either a numeric field id or a member ordinal from 0 to 14
 * onto the same fields. createModel supplies the nested reply list, and convert copies every field
 * into another instance before the base class does its part.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/** 评论 */
@SuppressWarnings({ "all" })
public class VZyArticleSkillComment extends VBaseObjectModel {
	// A primitive cannot be null, so mHasId records whether an id was ever set; without it, an
	// unset id and a real id of 0 would look the same.
	private long mId;
	// Becomes true only through setId, or when convert copies another instance's flag; nothing
	// here resets it to false.
	private boolean mHasId;
	private long mUserId;
	private boolean mHasUserId;
	private long mArtId;
	private boolean mHasArtId;
	/** 评论内容 */
	private String mContent;
	// Stored as a plain string with no parsing; null means absent, the same as for every other
	// String field.
	private String mTime;
	/** 被举报次数 */
	private int mReportNum;
	// Same pattern as mHasId: the presence flag is what tells an unset report count apart from a
	// count of 0.
	private boolean mHasReportNum;
	// Absent when null; hasReportInfo and getReportInfo both test only for null.
	private String mReportInfo;
	/** 状态：0-正常，1-被举报用户已屏蔽 */
	private int mStatus;
	private boolean mHasStatus;
	/** 0-正常，1-禁言 */
	private int mFlag;
	private boolean mHasFlag;
	/** 点赞数 */
	private long mPraiseNum;
	private boolean mHasPraiseNum;
	/** 当前用户是否点赞了此评论，0-无，1-有 */
	private int mPraiseFlag;
	private boolean mHasPraiseFlag;
	// The nested reply list; during generic assignment its instance comes from createModel, and
	// null means absent.
	private VZyArticleSkillCommentReplyList mSubCommentReplyList;
	private String mNickname;
	private String mHeadPortrait;
	/** 回复评论的个数 */
	private long mReplyTotal;
	private boolean mHasReplyTotal;
	/**
	 * 获取 (get)
	 */
	public long getId() {
		// Throws instead of returning the default 0, so callers must check hasId first when the
		// value may be unset.
		if(!mHasId) throw new VModelAccessException(this, S_ID);
		return mId;
	}
	/**
	 * 获取 (get)
	 */
	public long getUserId() {
		if(!mHasUserId) throw new VModelAccessException(this, S_USER_ID);
		return mUserId;
	}
	/**
	 * 获取 (get)
	 */
	public long getArtId() {
		if(!mHasArtId) throw new VModelAccessException(this, S_ART_ID);
		return mArtId;
	}
	/**
	 * 获取 评论内容(get)
	 * @return 评论内容
	 */
	public String getContent() {
		// For String fields presence is null-based, so calling setContent(null) makes hasContent
		// false and this getter throw again.
		if(mContent==null) throw new VModelAccessException(this, S_CONTENT);
		return mContent;
	}
	/**
	 * 获取 (get)
	 */
	public String getTime() {
		if(mTime==null) throw new VModelAccessException(this, S_TIME);
		return mTime;
	}
	/**
	 * 获取 被举报次数(get)
	 * @return 被举报次数
	 */
	public int getReportNum() {
		if(!mHasReportNum) throw new VModelAccessException(this, S_REPORT_NUM);
		return mReportNum;
	}
	/**
	 * 获取 (get)
	 */
	public String getReportInfo() {
		if(mReportInfo==null) throw new VModelAccessException(this, S_REPORT_INFO);
		return mReportInfo;
	}
	/**
	 * 获取 状态：0-正常，1-被举报用户已屏蔽(get)
	 * @return 状态：0-正常，1-被举报用户已屏蔽
	 */
	public int getStatus() {
		if(!mHasStatus) throw new VModelAccessException(this, S_STATUS);
		return mStatus;
	}
	/**
	 * 获取 0-正常，1-禁言(get)
	 * @return 0-正常，1-禁言
	 */
	public int getFlag() {
		if(!mHasFlag) throw new VModelAccessException(this, S_FLAG);
		return mFlag;
	}
	/**
	 * 获取 点赞数(get)
	 * @return 点赞数
	 */
	public long getPraiseNum() {
		if(!mHasPraiseNum) throw new VModelAccessException(this, S_PRAISE_NUM);
		return mPraiseNum;
	}
	/**
	 * 获取 当前用户是否点赞了此评论，0-无，1-有(get)
	 * @return 当前用户是否点赞了此评论，0-无，1-有
	 */
	public int getPraiseFlag() {
		if(!mHasPraiseFlag) throw new VModelAccessException(this, S_PRAISE_FLAG);
		return mPraiseFlag;
	}
	/**
	 * 获取 (get)
	 */
	public VZyArticleSkillCommentReplyList getSubCommentReplyList() {
		// Throws when no reply list was assigned, even though an empty list and a missing one may
		// mean different things to callers.
		if(mSubCommentReplyList==null) throw new VModelAccessException(this, S_SUBCOMMENTREPLYLIST);
		return mSubCommentReplyList;
	}
	/**
	 * 获取 (get)
	 */
	public String getNickname() {
		if(mNickname==null) throw new VModelAccessException(this, S_NICKNAME);
		return mNickname;
	}
	/**
	 * 获取 (get)
	 */
	public String getHeadPortrait() {
		if(mHeadPortrait==null) throw new VModelAccessException(this, S_HEAD_PORTRAIT);
		return mHeadPortrait;
	}
	/**
	 * 获取 回复评论的个数(get)
	 * @return 回复评论的个数
	 */
	public long getReplyTotal() {
		if(!mHasReplyTotal) throw new VModelAccessException(this, S_REPLY_TOTAL);
		return mReplyTotal;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setId(long value) {
		// The value and flag are set together, so any value, including 0 or a negative one, counts
		// as present afterwards.
		mId = value;
		mHasId = true;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setUserId(long value) {
		mUserId = value;
		mHasUserId = true;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setArtId(long value) {
		mArtId = value;
		mHasArtId = true;
	}
	/**
	 * 设置 评论内容(set)
	 * @param value 值
	 */
	public void setContent(String value) {
		// No presence flag is kept for strings; passing null here is the only way to mark the
		// content absent again.
		mContent = value;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setTime(String value) {
		mTime = value;
	}
	/**
	 * 设置 被举报次数(set)
	 * @param value 值
	 */
	public void setReportNum(int value) {
		mReportNum = value;
		mHasReportNum = true;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setReportInfo(String value) {
		mReportInfo = value;
	}
	/**
	 * 设置 状态：0-正常，1-被举报用户已屏蔽(set)
	 * @param value 值
	 */
	public void setStatus(int value) {
		mStatus = value;
		mHasStatus = true;
	}
	/**
	 * 设置 0-正常，1-禁言(set)
	 * @param value 值
	 */
	public void setFlag(int value) {
		mFlag = value;
		mHasFlag = true;
	}
	/**
	 * 设置 点赞数(set)
	 * @param value 值
	 */
	public void setPraiseNum(long value) {
		mPraiseNum = value;
		mHasPraiseNum = true;
	}
	/**
	 * 设置 当前用户是否点赞了此评论，0-无，1-有(set)
	 * @param value 值
	 */
	public void setPraiseFlag(int value) {
		mPraiseFlag = value;
		mHasPraiseFlag = true;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setSubCommentReplyList(VZyArticleSkillCommentReplyList value) {
		// Accepts null, which clears presence for hasSubCommentReplyList and
		// getSubCommentReplyList.
		mSubCommentReplyList = value;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setNickname(String value) {
		mNickname = value;
	}
	/**
	 * 设置 (set)
	 * @param value 值
	 */
	public void setHeadPortrait(String value) {
		mHeadPortrait = value;
	}
	/**
	 * 设置 回复评论的个数(set)
	 * @param value 值
	 */
	public void setReplyTotal(long value) {
		mReplyTotal = value;
		mHasReplyTotal = true;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasId(){
	return mHasId;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasUserId(){
	return mHasUserId;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasArtId(){
	return mHasArtId;
	}
	/**
	 * 是否有 评论内容(has)
	 */
	public boolean hasContent(){
	// Derived from the field itself rather than from a flag, so it follows the latest setContent
	// call.
	return mContent!=null;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasTime(){
	return mTime!=null;
	}
	/**
	 * 是否有 被举报次数(has)
	 */
	public boolean hasReportNum(){
	return mHasReportNum;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasReportInfo(){
	return mReportInfo!=null;
	}
	/**
	 * 是否有 状态：0-正常，1-被举报用户已屏蔽(has)
	 */
	public boolean hasStatus(){
	return mHasStatus;
	}
	/**
	 * 是否有 0-正常，1-禁言(has)
	 */
	public boolean hasFlag(){
	return mHasFlag;
	}
	/**
	 * 是否有 点赞数(has)
	 */
	public boolean hasPraiseNum(){
	return mHasPraiseNum;
	}
	/**
	 * 是否有 当前用户是否点赞了此评论，0-无，1-有(has)
	 */
	public boolean hasPraiseFlag(){
	return mHasPraiseFlag;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasSubCommentReplyList(){
	return mSubCommentReplyList!=null;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasNickname(){
	return mNickname!=null;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasHeadPortrait(){
	return mHeadPortrait!=null;
	}
	/**
	 * 是否有 回复评论的个数(has)
	 */
	public boolean hasReplyTotal(){
	return mHasReplyTotal;
	}
	/** 创建成员（VBaseObjectModel） */
	@Override
	public IVModel createModel(boolean isMember, int id, boolean isMultiModel) {
		// Only the reply-list member needs a concrete type from this class; every other id goes to
		// the base class factory.
		switch(id){
		case SUBCOMMENTREPLYLIST:
			return new VZyArticleSkillCommentReplyList();
		}
		return super.createModel(isMember, id, isMultiModel);
	}
	/** 获取成员数据（VBaseObjectModel），按字段id或成员序号 */
	@Override
	protected void onObtainField(int id, IVFieldSetter obtainMgr) {
		// Each case accepts both the named id and the member ordinal. For example, 3355 and 0 both
		// report mId, and REPLY_TOTAL and 14 both report mReplyTotal.
		switch(id) {
		case ID:
		case 0:
			// Primitive fields pass their presence flag so the setter side can skip or mark unset
			// values; string and model fields pass null for absent.
			obtainMgr.setLongValue(mHasId, S_ID, mId);
			break;
		case USER_ID:
		case 1:
			obtainMgr.setLongValue(mHasUserId, S_USER_ID, mUserId);
			break;
		case ART_ID:
		case 2:
			obtainMgr.setLongValue(mHasArtId, S_ART_ID, mArtId);
			break;
		case CONTENT:
		case 3:
			// No flag argument is passed for strings; a null mContent is handed over as is.
			obtainMgr.setStringValue(S_CONTENT, mContent);
			break;
		case TIME:
		case 4:
			obtainMgr.setStringValue(S_TIME, mTime);
			break;
		case REPORT_NUM:
		case 5:
			obtainMgr.setIntValue(mHasReportNum, S_REPORT_NUM, mReportNum);
			break;
		case REPORT_INFO:
		case 6:
			obtainMgr.setStringValue(S_REPORT_INFO, mReportInfo);
			break;
		case STATUS:
		case 7:
			obtainMgr.setIntValue(mHasStatus, S_STATUS, mStatus);
			break;
		case FLAG:
		case 8:
			obtainMgr.setIntValue(mHasFlag, S_FLAG, mFlag);
			break;
		case PRAISE_NUM:
		case 9:
			obtainMgr.setLongValue(mHasPraiseNum, S_PRAISE_NUM, mPraiseNum);
			break;
		case PRAISE_FLAG:
		case 10:
			obtainMgr.setIntValue(mHasPraiseFlag, S_PRAISE_FLAG, mPraiseFlag);
			break;
		case SUBCOMMENTREPLYLIST:
		case 11:
			// Passes the nested model reference itself, which may be null when no reply list was
			// assigned.
			obtainMgr.setModelValue(S_SUBCOMMENTREPLYLIST, mSubCommentReplyList);
			break;
		case NICKNAME:
		case 12:
			obtainMgr.setStringValue(S_NICKNAME, mNickname);
			break;
		case HEAD_PORTRAIT:
		case 13:
			obtainMgr.setStringValue(S_HEAD_PORTRAIT, mHeadPortrait);
			break;
		case REPLY_TOTAL:
		case 14:
			obtainMgr.setLongValue(mHasReplyTotal, S_REPLY_TOTAL, mReplyTotal);
			break;
		default:
			// Ids that match neither a field id nor ordinals 0 to 14 are left to the base class.
			super.onObtainField(id, obtainMgr);
		}
	}
	/** 赋值成员数据（VBaseObjectModel），按字段id或成员序号 */
	@Override
	protected boolean onAssignField(int id, IVFieldGetter assignMgr) {
		// Returns true when this class handled the id; for any other id, the base class's return
		// value is passed back to the caller.
		switch(id) {
		case ID:
		case 0:
			// Assigning through the setter rather than the field also sets the presence flag.
			setId(assignMgr.getLongValue());
			return true;
		case USER_ID:
		case 1:
			setUserId(assignMgr.getLongValue());
			return true;
		case ART_ID:
		case 2:
			setArtId(assignMgr.getLongValue());
			return true;
		case CONTENT:
		case 3:
			setContent(assignMgr.getStringValue());
			return true;
		case TIME:
		case 4:
			setTime(assignMgr.getStringValue());
			return true;
		case REPORT_NUM:
		case 5:
			setReportNum(assignMgr.getIntValue());
			return true;
		case REPORT_INFO:
		case 6:
			setReportInfo(assignMgr.getStringValue());
			return true;
		case STATUS:
		case 7:
			setStatus(assignMgr.getIntValue());
			return true;
		case FLAG:
		case 8:
			setFlag(assignMgr.getIntValue());
			return true;
		case PRAISE_NUM:
		case 9:
			setPraiseNum(assignMgr.getLongValue());
			return true;
		case PRAISE_FLAG:
		case 10:
			setPraiseFlag(assignMgr.getIntValue());
			return true;
		case SUBCOMMENTREPLYLIST:
		case 11:
			// The incoming model must be a VZyArticleSkillCommentReplyList, or this cast throws
			// ClassCastException.
			setSubCommentReplyList((VZyArticleSkillCommentReplyList)assignMgr.getModelValue());
			return true;
		case NICKNAME:
		case 12:
			setNickname(assignMgr.getStringValue());
			return true;
		case HEAD_PORTRAIT:
		case 13:
			setHeadPortrait(assignMgr.getStringValue());
			return true;
		case REPLY_TOTAL:
		case 14:
			setReplyTotal(assignMgr.getLongValue());
			return true;
		default:
			return super.onAssignField(id,assignMgr);
		}
	}
	/** 复制当前模型到目标模型（VBaseObjectModel） */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends IVModel> T convert(T toModel) {
		// Copies fields only when the target is this class or a subclass; for other targets only
		// the base conversion runs.
		if (toModel instanceof VZyArticleSkillComment) {
			VZyArticleSkillComment model = (VZyArticleSkillComment)toModel;
			model.mId = mId;
			model.mHasId = mHasId;
			model.mUserId = mUserId;
			model.mHasUserId = mHasUserId;
			model.mArtId = mArtId;
			model.mHasArtId = mHasArtId;
			model.mContent = mContent;
			model.mTime = mTime;
			model.mReportNum = mReportNum;
			model.mHasReportNum = mHasReportNum;
			model.mReportInfo = mReportInfo;
			model.mStatus = mStatus;
			model.mHasStatus = mHasStatus;
			model.mFlag = mFlag;
			model.mHasFlag = mHasFlag;
			model.mPraiseNum = mPraiseNum;
			model.mHasPraiseNum = mHasPraiseNum;
			model.mPraiseFlag = mPraiseFlag;
			model.mHasPraiseFlag = mHasPraiseFlag;
			// The reply list reference is assigned directly, so both models then refer to the same
			// list object.
			model.mSubCommentReplyList = mSubCommentReplyList;
			model.mNickname = mNickname;
			model.mHeadPortrait = mHeadPortrait;
			model.mReplyTotal = mReplyTotal;
			model.mHasReplyTotal = mHasReplyTotal;
		}
		// Runs for every target, after this class's fields are copied, and its result is what
		// callers receive.
		return super.convert(toModel);
	}
	/** 等于 */
	@Override
	public boolean equals(Object o){
		if(o == null) return false;
		// Uses an exact class match, so an instance of a subclass never equals an instance of this
		// class.
		if ( getClass() != o.getClass() ) return false;
		VZyArticleSkillComment v = (VZyArticleSkillComment)o;
		// Only identity or matching present ids count. Two comments that both have id 7 are equal
		// even if their content differs, while two distinct comments without ids are never equal.
		if(this == v || (mHasId && v.mHasId && mId == v.mId)) return true;
		return false;
	}
	/** 成员个数（VBaseObjectModel） */
	@Override
	public int getMemberCount() {
		// The 15 members here match ordinals 0 to 14 in onObtainField and onAssignField. Adding a
		// field means updating this count, both switches and convert together.
		return super.getMemberCount() + 15;
	}
	// Each int is a switch key for the field, and its S_ string is the name passed to the field
	// manager and to VModelAccessException. The ints must stay distinct from one another and from
	// 0 to 14, or the case labels collide.
	public static final int ID = 3355;
	public static final String S_ID = "id";
	public static final int USER_ID = -147132913;
	public static final String S_USER_ID = "user_id";
	public static final int ART_ID = -1409107849;
	public static final String S_ART_ID = "art_id";
	/** 评论内容 */
	public static final int CONTENT = 951530617;
	public static final String S_CONTENT = "content";
	public static final int TIME = 3560141;
	public static final String S_TIME = "time";
	/** 被举报次数 */
	public static final int REPORT_NUM = 1931703803;
	public static final String S_REPORT_NUM = "report_num";
	public static final int REPORT_INFO = -246880039;
	public static final String S_REPORT_INFO = "report_info";
	/** 状态：0-正常，1-被举报用户已屏蔽 */
	public static final int STATUS = -892481550;
	public static final String S_STATUS = "status";
	/** 0-正常，1-禁言 */
	public static final int FLAG = 3145580;
	public static final String S_FLAG = "flag";
	/** 点赞数 */
	public static final int PRAISE_NUM = -1084970429;
	public static final String S_PRAISE_NUM = "praise_num";
	/** 当前用户是否点赞了此评论，0-无，1-有 */
	public static final int PRAISE_FLAG = 725407823;
	public static final String S_PRAISE_FLAG = "praise_flag";
	public static final int SUBCOMMENTREPLYLIST = -436395671;
	// This name is camelCase, while every other field name here uses underscores, so external data
	// must use this exact spelling.
	public static final String S_SUBCOMMENTREPLYLIST = "subCommentReplyList";
	public static final int NICKNAME = 70690926;
	public static final String S_NICKNAME = "nickname";
	public static final int HEAD_PORTRAIT = -159007974;
	public static final String S_HEAD_PORTRAIT = "head_portrait";
	/** 回复评论的个数 */
	public static final int REPLY_TOTAL = 155580847;
	// Last of the 15 id and name pairs, matching member ordinal 14.
	public static final String S_REPLY_TOTAL = "reply_total";
}
