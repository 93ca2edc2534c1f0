/*
 * Holds one reply to a comment as a VBaseObjectModel with thirteen members, each readable and
 * writable through typed accessors or generically by field id. Numeric members carry a separate
 * presence flag, while string members treat null as absent; getters throw VModelAccessException
 * for an absent member instead of returning a default. onObtainField and onAssignField expose the
 * members generically, keyed by either a field constant or the member ordinal 0 to 12, and convert
 * copies all of them into another instance of this class. Adding a member means updating the field
 * list, both switches, convert, getMemberCount and the constants together.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/** 评论的回复 */
@SuppressWarnings({ "all" })
public class VZyArticleSkillCommentReply extends VBaseObjectModel {
	// Each long or int value is paired with an mHas flag because a primitive cannot be null; the
	// flag, not the value, decides whether the member is present, so a stored 0 still counts as
	// set.
	private long mId;
	private boolean mHasId;
	private long mUserId;
	private boolean mHasUserId;
	// String members have no flag: null means absent, so passing null to their setter makes the
	// member absent again and makes its getter throw.
	private String mContent;
	private String mTime;
	private long mCommentId;
	private boolean mHasCommentId;
	/** 回复的父id,如果是对评论直接回复则是0,如果是对回复的回复则是回复的id */
	private long mReplyParentId;
	// Kept apart from the value, so a direct reply whose parent id is 0 can be told apart from a
	// reply whose parent id was never assigned.
	private boolean mHasReplyParentId;
	/** 回复谁的id */
	private long mReplyUserId;
	private boolean mHasReplyUserId;
	/** 回复谁的名字 */
	private String mReplyUserName;
	/** 被举报次数 */
	private int mReportNum;
	private boolean mHasReportNum;
	/** 举报理由 */
	private String mReportInfo;
	/** 状态：0-正常，1-被举报用户已屏蔽 */
	private int mStatus;
	private boolean mHasStatus;
	private String mNickname;
	private String mHeadPortrait;
	/**
	 * 获取 (get)
	 */
	public long getId() {
		// Throws rather than returning 0 when the id was never set; code that may receive a partly
		// filled model should check hasId first.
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
	public String getContent() {
		// Uses the same null test as hasContent, so when hasContent() returns true this call
		// returns without throwing.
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
	 * 获取 (get)
	 */
	public long getCommentId() {
		if(!mHasCommentId) throw new VModelAccessException(this, S_COMMENT_ID);
		return mCommentId;
	}
	/**
	 * 获取 回复的父id,如果是对评论直接回复则是0,如果是对回复的回复则是回复的id(get)
	 * @return 回复的父id,如果是对评论直接回复则是0,如果是对回复的回复则是回复的id
	 */
	public long getReplyParentId() {
		if(!mHasReplyParentId) throw new VModelAccessException(this, S_REPLY_PARENT_ID);
		return mReplyParentId;
	}
	/**
	 * 获取 回复谁的id(get)
	 * @return 回复谁的id
	 */
	public long getReplyUserId() {
		if(!mHasReplyUserId) throw new VModelAccessException(this, S_REPLY_USER_ID);
		return mReplyUserId;
	}
	/**
	 * 获取 回复谁的名字(get)
	 * @return 回复谁的名字
	 */
	public String getReplyUserName() {
		if(mReplyUserName==null) throw new VModelAccessException(this, S_REPLY_USER_NAME);
		return mReplyUserName;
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
	 * 获取 举报理由(get)
	 * @return 举报理由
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
	 * 设置 (set)
	 * @param value 值
	 */
	public void setId(long value) {
		// Numeric setters store the value and raise the flag; no setter lowers a flag, so only
		// convert, by copying a false flag from another instance, can make a numeric member absent
		// again.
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
	public void setContent(String value) {
		// No null check: setContent(null) clears the member, after which getContent throws and
		// hasContent returns false.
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
	 * 设置 (set)
	 * @param value 值
	 */
	public void setCommentId(long value) {
		mCommentId = value;
		mHasCommentId = true;
	}
	/**
	 * 设置 回复的父id,如果是对评论直接回复则是0,如果是对回复的回复则是回复的id(set)
	 * @param value 值
	 */
	public void setReplyParentId(long value) {
		mReplyParentId = value;
		mHasReplyParentId = true;
	}
	/**
	 * 设置 回复谁的id(set)
	 * @param value 值
	 */
	public void setReplyUserId(long value) {
		mReplyUserId = value;
		mHasReplyUserId = true;
	}
	/**
	 * 设置 回复谁的名字(set)
	 * @param value 值
	 */
	public void setReplyUserName(String value) {
		mReplyUserName = value;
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
	 * 设置 举报理由(set)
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
	 * 是否有 (has)
	 */
	public boolean hasId(){
	// Reports only the flag, so a member explicitly set to 0 is reported as present.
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
	public boolean hasContent(){
	return mContent!=null;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasTime(){
	return mTime!=null;
	}
	/**
	 * 是否有 (has)
	 */
	public boolean hasCommentId(){
	return mHasCommentId;
	}
	/**
	 * 是否有 回复的父id,如果是对评论直接回复则是0,如果是对回复的回复则是回复的id(has)
	 */
	public boolean hasReplyParentId(){
	return mHasReplyParentId;
	}
	/**
	 * 是否有 回复谁的id(has)
	 */
	public boolean hasReplyUserId(){
	return mHasReplyUserId;
	}
	/**
	 * 是否有 回复谁的名字(has)
	 */
	public boolean hasReplyUserName(){
	return mReplyUserName!=null;
	}
	/**
	 * 是否有 被举报次数(has)
	 */
	public boolean hasReportNum(){
	return mHasReportNum;
	}
	/**
	 * 是否有 举报理由(has)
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
	/** 获取成员数据（VBaseObjectModel），按字段id或成员序号 */
	@Override
	protected void onObtainField(int id, IVFieldSetter obtainMgr) {
		// Matches either the member's field constant or its ordinal, with ordinals following the
		// declaration order 0 to 12; any other id goes to the superclass. Java rejects duplicate
		// case labels, so a new field constant must differ from every other constant and from the
		// ordinals 0 to 12, or the class no longer compiles.
		switch(id) {
		case ID:
		case 0:
			// Numeric members pass their presence flag with the value, so the receiver can tell an
			// unset 0 from a real 0; string members pass only the value, which may be null.
			obtainMgr.setLongValue(mHasId, S_ID, mId);
			break;
		case USER_ID:
		case 1:
			obtainMgr.setLongValue(mHasUserId, S_USER_ID, mUserId);
			break;
		case CONTENT:
		case 2:
			obtainMgr.setStringValue(S_CONTENT, mContent);
			break;
		case TIME:
		case 3:
			obtainMgr.setStringValue(S_TIME, mTime);
			break;
		case COMMENT_ID:
		case 4:
			obtainMgr.setLongValue(mHasCommentId, S_COMMENT_ID, mCommentId);
			break;
		case REPLY_PARENT_ID:
		case 5:
			obtainMgr.setLongValue(mHasReplyParentId, S_REPLY_PARENT_ID, mReplyParentId);
			break;
		case REPLY_USER_ID:
		case 6:
			obtainMgr.setLongValue(mHasReplyUserId, S_REPLY_USER_ID, mReplyUserId);
			break;
		case REPLY_USER_NAME:
		case 7:
			obtainMgr.setStringValue(S_REPLY_USER_NAME, mReplyUserName);
			break;
		case REPORT_NUM:
		case 8:
			obtainMgr.setIntValue(mHasReportNum, S_REPORT_NUM, mReportNum);
			break;
		case REPORT_INFO:
		case 9:
			obtainMgr.setStringValue(S_REPORT_INFO, mReportInfo);
			break;
		case STATUS:
		case 10:
			obtainMgr.setIntValue(mHasStatus, S_STATUS, mStatus);
			break;
		case NICKNAME:
		case 11:
			obtainMgr.setStringValue(S_NICKNAME, mNickname);
			break;
		case HEAD_PORTRAIT:
		case 12:
			obtainMgr.setStringValue(S_HEAD_PORTRAIT, mHeadPortrait);
			break;
		default:
			super.onObtainField(id, obtainMgr);
		}
	}
	/** 赋值成员数据（VBaseObjectModel），按字段id或成员序号 */
	@Override
	protected boolean onAssignField(int id, IVFieldGetter assignMgr) {
		// Assigns through the public setters rather than the fields, so numeric presence flags are
		// raised as a side effect; returning true reports that this class handled the id.
		switch(id) {
		case ID:
		case 0:
			setId(assignMgr.getLongValue());
			return true;
		case USER_ID:
		case 1:
			setUserId(assignMgr.getLongValue());
			return true;
		case CONTENT:
		case 2:
			setContent(assignMgr.getStringValue());
			return true;
		case TIME:
		case 3:
			setTime(assignMgr.getStringValue());
			return true;
		case COMMENT_ID:
		case 4:
			setCommentId(assignMgr.getLongValue());
			return true;
		case REPLY_PARENT_ID:
		case 5:
			setReplyParentId(assignMgr.getLongValue());
			return true;
		case REPLY_USER_ID:
		case 6:
			setReplyUserId(assignMgr.getLongValue());
			return true;
		case REPLY_USER_NAME:
		case 7:
			setReplyUserName(assignMgr.getStringValue());
			return true;
		case REPORT_NUM:
		case 8:
			setReportNum(assignMgr.getIntValue());
			return true;
		case REPORT_INFO:
		case 9:
			setReportInfo(assignMgr.getStringValue());
			return true;
		case STATUS:
		case 10:
			setStatus(assignMgr.getIntValue());
			return true;
		case NICKNAME:
		case 11:
			setNickname(assignMgr.getStringValue());
			return true;
		case HEAD_PORTRAIT:
		case 12:
			setHeadPortrait(assignMgr.getStringValue());
			return true;
		default:
			// Ids this class does not know go to the superclass, and its result is returned
			// unchanged.
			return super.onAssignField(id,assignMgr);
		}
	}
	/** 复制当前模型到目标模型（VBaseObjectModel） */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends IVModel> T convert(T toModel) {
		// Only a target of this same class receives the reply fields; for any other model type
		// only the superclass part of the copy runs.
		if (toModel instanceof VZyArticleSkillCommentReply) {
			VZyArticleSkillCommentReply model = (VZyArticleSkillCommentReply)toModel;
			// Copies fields and flags directly instead of calling setters, so a member absent here
			// stays absent in the target rather than being marked as set to 0; String references
			// are shared, not duplicated.
			model.mId = mId;
			model.mHasId = mHasId;
			model.mUserId = mUserId;
			model.mHasUserId = mHasUserId;
			model.mContent = mContent;
			model.mTime = mTime;
			model.mCommentId = mCommentId;
			model.mHasCommentId = mHasCommentId;
			model.mReplyParentId = mReplyParentId;
			model.mHasReplyParentId = mHasReplyParentId;
			model.mReplyUserId = mReplyUserId;
			model.mHasReplyUserId = mHasReplyUserId;
			model.mReplyUserName = mReplyUserName;
			model.mReportNum = mReportNum;
			model.mHasReportNum = mHasReportNum;
			model.mReportInfo = mReportInfo;
			model.mStatus = mStatus;
			model.mHasStatus = mHasStatus;
			model.mNickname = mNickname;
			model.mHeadPortrait = mHeadPortrait;
		}
		// Runs after the reply fields are copied so the superclass can copy its own state, and its
		// result is what the caller gets back.
		return super.convert(toModel);
	}
	/** 成员个数（VBaseObjectModel） */
	@Override
	public int getMemberCount() {
		// 13 is this class's own member count and matches ordinals 0 to 12 in both switches;
		// change it whenever a member is added or removed.
		return super.getMemberCount() + 13;
	}
	// Each member has an int id used as a switch label and a string name passed as the key to the
	// field setter and to VModelAccessException.
	public static final int ID = 3355;
	public static final String S_ID = "id";
	public static final int USER_ID = -147132913;
	public static final String S_USER_ID = "user_id";
	public static final int CONTENT = 951530617;
	public static final String S_CONTENT = "content";
	public static final int TIME = 3560141;
	public static final String S_TIME = "time";
	public static final int COMMENT_ID = 899150587;
	public static final String S_COMMENT_ID = "comment_id";
	/** 回复的父id,如果是对评论直接回复则是0,如果是对回复的回复则是回复的id */
	public static final int REPLY_PARENT_ID = 993698235;
	public static final String S_REPLY_PARENT_ID = "reply_parent_id";
	/** 回复谁的id */
	public static final int REPLY_USER_ID = 178003386;
	public static final String S_REPLY_USER_ID = "reply_user_id";
	/** 回复谁的名字 */
	public static final int REPLY_USER_NAME = -737288342;
	public static final String S_REPLY_USER_NAME = "reply_user_name";
	/** 被举报次数 */
	public static final int REPORT_NUM = 1931703803;
	public static final String S_REPORT_NUM = "report_num";
	/** 举报理由 */
	public static final int REPORT_INFO = -246880039;
	public static final String S_REPORT_INFO = "report_info";
	public static final int STATUS = -892481550;
	/** 状态：0-正常，1-被举报用户已屏蔽 */
	public static final String S_STATUS = "status";
	public static final int NICKNAME = 70690926;
	public static final String S_NICKNAME = "nickname";
	public static final int HEAD_PORTRAIT = -159007974;
	public static final String S_HEAD_PORTRAIT = "head_portrait";
}
