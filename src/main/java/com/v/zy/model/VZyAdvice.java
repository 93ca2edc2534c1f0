/*
 * Holds one advice record as a model object whose fields may each be absent, with typed getters
 * that throw VModelAccessException when a field was never set. Primitive fields track presence
 * through separate flags, while string fields treat null as absent. The base model framework reads
 * and writes fields generically through onObtainField and onAssignField. Those calls key each
 * field by either its numeric constant or a member index from 0 to 13, and getMemberCount reports
 * these 14 members on top of the superclass's. convert copies all state into another instance, and
 * equality rests on the id alone.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyAdvice extends VBaseObjectModel {

	/**
	 * Field names passed to the setter in onObtainField and to VModelAccessException when a getter
	 * finds its field absent.
	 */
	public static final String S_ID = "id";
	public static final String S_ADVICE = "advice";
	public static final String S_UID = "uid";
	public static final String S_TIME = "time";
	public static final String S_REPLY = "reply";
	public static final String S_REPLY_TIME = "reply_time";
	public static final String S_USER_NAME = "user_name";
	public static final String S_STATUS = "status";
	public static final String S_VERSION_TYPE = "version_type";
	public static final String S_VERSION_CODE = "version_code";
	public static final String S_ADVICE_TYPE = "advice_type";
	public static final String S_HEAD_PORTRAIT = "head_portrait";
	public static final String S_COUNT_NUMBER = "count_number";
	public static final String S_PRAISE_COUNT = "praise_count";

	/**
	 * Numeric keys that onObtainField and onAssignField accept as an alternative to the member
	 * indexes 0 to 13; each one is paired with exactly one index in both switches.
	 */
	public static final int ID = 3355;
	public static final int ADVICE = -1421968136;
	public static final int UID = 115792;
	public static final int TIME = 3560141;
	public static final int REPLY = 108401386;
	public static final int REPLY_TIME = -549176574;
	public static final int USER_NAME = 339340927;
	public static final int STATUS = -892481550;
	public static final int VERSION_TYPE = -102469055;
	public static final int VERSION_CODE = -102985484;
	public static final int ADVICE_TYPE = -250468831;
	public static final int HEAD_PORTRAIT = -159007974;
	public static final int COUNT_NUMBER = 1504053369;
	public static final int PRAISE_COUNT = 1010144396;

	/**
	 * Each primitive value has a companion mHas flag because zero is a valid value and cannot mark
	 * absence; the flags start false, and only the matching setter, onAssignField or convert turns
	 * them on.
	 */
	private long mId;
	private boolean mHasId;
	/**
	 * String fields have no flag: null means not set.
	 */
	private String mAdvice;
	private long mUid;
	private boolean mHasUid;
	private String mTime;
	private String mReply;
	private String mReplyTime;
	private String mUserName;
	private int mStatus;
	private boolean mHasStatus;
	private int mVersionType;
	private boolean mHasVersionType;
	private int mVersionCode;
	private boolean mHasVersionCode;
	private int mAdviceType;
	private boolean mHasAdviceType;
	private String mHeadPortrait;
	private int mCountNumber;
	private boolean mHasCountNumber;
	private long mPraiseCount;
	private boolean mHasPraiseCount;

	/**
	 * Throws instead of returning the default 0 when no id has been set, so callers that cannot be
	 * sure should check hasId first.
	 */
	public long getId() {
		if (!mHasId) {
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}

	/**
	 * String getters key absence off null, so after setAdvice(null) this throws again even if a
	 * value was set earlier.
	 */
	public String getAdvice() {
		if (null == mAdvice) {
			throw new VModelAccessException(this, S_ADVICE);
		}
		return mAdvice;
	}

	public long getUid() {
		if (!mHasUid) {
			throw new VModelAccessException(this, S_UID);
		}
		return mUid;
	}

	public String getTime() {
		if (null == mTime) {
			throw new VModelAccessException(this, S_TIME);
		}
		return mTime;
	}

	public String getReply() {
		if (null == mReply) {
			throw new VModelAccessException(this, S_REPLY);
		}
		return mReply;
	}

	public String getReplyTime() {
		if (null == mReplyTime) {
			throw new VModelAccessException(this, S_REPLY_TIME);
		}
		return mReplyTime;
	}

	public String getUserName() {
		if (null == mUserName) {
			throw new VModelAccessException(this, S_USER_NAME);
		}
		return mUserName;
	}

	public int getStatus() {
		if (!mHasStatus) {
			throw new VModelAccessException(this, S_STATUS);
		}
		return mStatus;
	}

	public int getVersionType() {
		if (!mHasVersionType) {
			throw new VModelAccessException(this, S_VERSION_TYPE);
		}
		return mVersionType;
	}

	public int getVersionCode() {
		if (!mHasVersionCode) {
			throw new VModelAccessException(this, S_VERSION_CODE);
		}
		return mVersionCode;
	}

	public int getAdviceType() {
		if (!mHasAdviceType) {
			throw new VModelAccessException(this, S_ADVICE_TYPE);
		}
		return mAdviceType;
	}

	public String getHeadPortrait() {
		if (null == mHeadPortrait) {
			throw new VModelAccessException(this, S_HEAD_PORTRAIT);
		}
		return mHeadPortrait;
	}

	public int getCountNumber() {
		if (!mHasCountNumber) {
			throw new VModelAccessException(this, S_COUNT_NUMBER);
		}
		return mCountNumber;
	}

	public long getPraiseCount() {
		if (!mHasPraiseCount) {
			throw new VModelAccessException(this, S_PRAISE_COUNT);
		}
		return mPraiseCount;
	}

	/**
	 * Primitive setters always mark the field present; none of the methods shown can clear a
	 * primitive field back to absent.
	 */
	public void setId(long id) {
		mId = id;
		mHasId = true;
	}

	/**
	 * Passing null here makes the field absent again, and hasAdvice then returns false.
	 */
	public void setAdvice(String advice) {
		mAdvice = advice;
	}

	public void setUid(long uid) {
		mUid = uid;
		mHasUid = true;
	}

	public void setTime(String time) {
		mTime = time;
	}

	public void setReply(String reply) {
		mReply = reply;
	}

	public void setReplyTime(String replyTime) {
		mReplyTime = replyTime;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public void setStatus(int status) {
		mStatus = status;
		mHasStatus = true;
	}

	public void setVersionType(int versionType) {
		mVersionType = versionType;
		mHasVersionType = true;
	}

	public void setVersionCode(int versionCode) {
		mVersionCode = versionCode;
		mHasVersionCode = true;
	}

	public void setAdviceType(int adviceType) {
		mAdviceType = adviceType;
		mHasAdviceType = true;
	}

	public void setHeadPortrait(String headPortrait) {
		mHeadPortrait = headPortrait;
	}

	public void setCountNumber(int countNumber) {
		mCountNumber = countNumber;
		mHasCountNumber = true;
	}

	public void setPraiseCount(long praiseCount) {
		mPraiseCount = praiseCount;
		mHasPraiseCount = true;
	}

	/**
	 * The has methods never throw and are the way to probe a field before calling its getter.
	 */
	public boolean hasId() {
		return mHasId;
	}

	public boolean hasAdvice() {
		return null != mAdvice;
	}

	public boolean hasUid() {
		return mHasUid;
	}

	public boolean hasTime() {
		return null != mTime;
	}

	public boolean hasReply() {
		return null != mReply;
	}

	public boolean hasReplyTime() {
		return null != mReplyTime;
	}

	public boolean hasUserName() {
		return null != mUserName;
	}

	public boolean hasStatus() {
		return mHasStatus;
	}

	public boolean hasVersionType() {
		return mHasVersionType;
	}

	public boolean hasVersionCode() {
		return mHasVersionCode;
	}

	public boolean hasAdviceType() {
		return mHasAdviceType;
	}

	public boolean hasHeadPortrait() {
		return null != mHeadPortrait;
	}

	public boolean hasCountNumber() {
		return mHasCountNumber;
	}

	public boolean hasPraiseCount() {
		return mHasPraiseCount;
	}

	@Override
	protected void onObtainField(int id, IVFieldSetter setter) {
		// a field is addressed either by its name constant or by its member index
		switch (id) {
		case ID:
		case 0:
			// Long and int fields pass their presence flag along with the value; string fields
			// pass only the reference, where null stands for absent.
			setter.setLongValue(mHasId, S_ID, mId);
			break;
		case ADVICE:
		case 1:
			setter.setStringValue(S_ADVICE, mAdvice);
			break;
		case UID:
		case 2:
			setter.setLongValue(mHasUid, S_UID, mUid);
			break;
		case TIME:
		case 3:
			setter.setStringValue(S_TIME, mTime);
			break;
		case REPLY:
		case 4:
			setter.setStringValue(S_REPLY, mReply);
			break;
		case REPLY_TIME:
		case 5:
			setter.setStringValue(S_REPLY_TIME, mReplyTime);
			break;
		case USER_NAME:
		case 6:
			setter.setStringValue(S_USER_NAME, mUserName);
			break;
		case STATUS:
		case 7:
			setter.setIntValue(mHasStatus, S_STATUS, mStatus);
			break;
		case VERSION_TYPE:
		case 8:
			setter.setIntValue(mHasVersionType, S_VERSION_TYPE, mVersionType);
			break;
		case VERSION_CODE:
		case 9:
			setter.setIntValue(mHasVersionCode, S_VERSION_CODE, mVersionCode);
			break;
		case ADVICE_TYPE:
		case 10:
			setter.setIntValue(mHasAdviceType, S_ADVICE_TYPE, mAdviceType);
			break;
		case HEAD_PORTRAIT:
		case 11:
			setter.setStringValue(S_HEAD_PORTRAIT, mHeadPortrait);
			break;
		case COUNT_NUMBER:
		case 12:
			setter.setIntValue(mHasCountNumber, S_COUNT_NUMBER, mCountNumber);
			break;
		case PRAISE_COUNT:
		case 13:
			setter.setLongValue(mHasPraiseCount, S_PRAISE_COUNT, mPraiseCount);
			break;

		// Any other id, including indexes of 14 or more, falls to the superclass.
		default:
			super.onObtainField(id, setter);
			break;
		}
	}

	@Override
	protected boolean onAssignField(int id, IVFieldGetter getter) {
		// Starts true so every id handled in this switch reports success; only ids left to the
		// superclass can yield false.
		boolean result = true;
		switch (id) {
		case ID:
		case 0:
			// Assigning through a primitive getter always marks the field present, whatever value
			// comes back, so a zero read here still counts as set.
			setId(getter.getLongValue());
			break;
		case ADVICE:
		case 1:
			setAdvice(getter.getStringValue());
			break;
		case UID:
		case 2:
			setUid(getter.getLongValue());
			break;
		case TIME:
		case 3:
			setTime(getter.getStringValue());
			break;
		case REPLY:
		case 4:
			setReply(getter.getStringValue());
			break;
		case REPLY_TIME:
		case 5:
			setReplyTime(getter.getStringValue());
			break;
		case USER_NAME:
		case 6:
			setUserName(getter.getStringValue());
			break;
		case STATUS:
		case 7:
			setStatus(getter.getIntValue());
			break;
		case VERSION_TYPE:
		case 8:
			setVersionType(getter.getIntValue());
			break;
		case VERSION_CODE:
		case 9:
			setVersionCode(getter.getIntValue());
			break;
		case ADVICE_TYPE:
		case 10:
			setAdviceType(getter.getIntValue());
			break;
		case HEAD_PORTRAIT:
		case 11:
			setHeadPortrait(getter.getStringValue());
			break;
		case COUNT_NUMBER:
		case 12:
			setCountNumber(getter.getIntValue());
			break;
		case PRAISE_COUNT:
		case 13:
			setPraiseCount(getter.getLongValue());
			break;
		default:
			result = super.onAssignField(id, getter);
		}

		return result;
	}

	@Override
	public <T extends IVModel> T convert(T model) {
		// Only a VZyAdvice target receives these fields; any other model type gets just what
		// super.convert does with it.
		if (model instanceof VZyAdvice) {
			VZyAdvice destObject = (VZyAdvice) model;
			// Presence flags are copied together with their values, so the target's getters throw
			// or return exactly as this object's do; string references are shared, which is
			// harmless since strings are immutable.
			destObject.mId = mId;
			destObject.mHasId = mHasId;
			destObject.mAdvice = mAdvice;
			destObject.mUid = mUid;
			destObject.mHasUid = mHasUid;
			destObject.mTime = mTime;
			destObject.mReply = mReply;
			destObject.mReplyTime = mReplyTime;
			destObject.mUserName = mUserName;
			destObject.mStatus = mStatus;
			destObject.mHasStatus = mHasStatus;
			destObject.mVersionType = mVersionType;
			destObject.mHasVersionType = mHasVersionType;
			destObject.mVersionCode = mVersionCode;
			destObject.mHasVersionCode = mHasVersionCode;
			destObject.mAdviceType = mAdviceType;
			destObject.mHasAdviceType = mHasAdviceType;
			destObject.mHeadPortrait = mHeadPortrait;
			destObject.mCountNumber = mCountNumber;
			destObject.mHasCountNumber = mHasCountNumber;
			destObject.mPraiseCount = mPraiseCount;
			destObject.mHasPraiseCount = mHasPraiseCount;
		}
		// The superclass is still called for inherited state, and its return value is what the
		// caller gets.
		return super.convert(model);
	}

	@Override
	public int getMemberCount() {
		// 14 matches the member indexes 0 to 13 handled in the two switches above.
		return super.getMemberCount() + 14;
	}

	@Override
	public int hashCode() {
		// The hash code stays with the superclass rather than being derived from the id that
		// equals compares.
		return super.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// The class must match exactly, so an instance of a subclass never equals a VZyAdvice, and
		// null or other types give false.
		if (null != o && getClass() == o.getClass()) {
			VZyAdvice model = (VZyAdvice) o;
			// Two distinct objects are equal only when both have an id and the ids match, e.g. two
			// records with id 5 are equal, while a record with id 5 and one with no id are not.
			// hasId is checked before getId, so the getter cannot throw here.
			result = this == model || (hasId() && model.hasId() && getId() == model.getId());
		}
		return result;
	}
}
