/*
 * Holds one record of twelve named fields in an object that a base model framework reads and
 * writes generically. Each field can only be read after it has been set: primitive fields track
 * this with a separate flag, while strings and the nested list use null. The framework moves
 * values in and out through onObtainField and onAssignField, keyed by either a member index or a
 * constant. It calls createModel to build the nested praise list when it assigns that field.
 * convert copies this state into another instance, equals compares records only by id, and
 * getPraiseString joins the user names in the nested list into one line.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyBookComplaints extends VBaseObjectModel {
	
	/**
	 * These are alternate switch keys, accepted beside the member indices 0 to 11. They must
	 * differ from each other and from those indices, because duplicate case labels would not
	 * compile.
	 */
	public final static int ID = 3355;
	public final static int MESSAGE = 954925063;
	public final static int BOOK_ID = 64676401;
	public final static int USER_ID = -147132913;
	public final static int TIME = 3560141;
	public final static int USER_NAME = 339340927;
	public final static int HEAD_PORTRAIT = -159007974;
	public final static int IS_PRAISE = -516187599;
	public final static int REPLY_COUNT = 139882362;
	public final static int PRAISE_COUNT = 1010144396;
	public final static int PRAISELIST = -1085541318;
	public final static int REPORT = -934521548;
	
	/**
	 * These are the field names handed to the setter in onObtainField and to VModelAccessException
	 * when a getter finds the field unset.
	 */
	public final static String S_ID = "id";
	public final static String S_MESSAGE = "message";
	public final static String S_BOOK_ID = "book_id";
	public final static String S_USER_ID = "user_id";
	public final static String S_TIME = "time";
	public final static String S_USER_NAME = "user_name";
	public final static String S_HEAD_PORTRAIT = "head_portrait";
	public final static String S_IS_PRAISE = "is_praise";
	public final static String S_REPLY_COUNT = "reply_count";
	public final static String S_PRAISE_COUNT = "praise_count";
	public final static String S_PRAISELIST = "praiseList";
	public final static String S_REPORT = "report";
	
	
	/**
	 * Primitive fields need a has-flag because a default 0 or false cannot tell an unset value
	 * from a real one.
	 */
	private boolean mHasId;
	private long mId;
	private String mMessage;
	private boolean mHasBookId;
	private long mBookId;
	private boolean mHasUserId;
	private long mUserId;
	private String mTime;
	private String mUserName;
	private String mHeadPortrait;
	private boolean mHasIsPraise;
	private boolean mIsPraise;
	private boolean mHasReplyCount;
	private long mReplyCount;
	private boolean mHasPraiseCount;
	private long mPraiseCount;
	private VZyBookComplaintsPraiseList mPraiseList;
	private boolean mHasReport;
	private boolean mReport;
	
	/**
	 * A getter throws VModelAccessException instead of returning a default when the field was
	 * never set, so callers should check the matching has method first.
	 */
	public long getId() {
		if ( !mHasId ) {
			throw new VModelAccessException(this, S_ID);
		}
	    return mId;
	}
	
	/**
	 * A null string counts as unset here, so a message that was assigned null still throws.
	 */
	public String getMessage() {
		if ( mMessage == null ) {
			throw new VModelAccessException(this, S_MESSAGE);
		}
	    return mMessage;
	}
	
	public long getBookId() {
		if ( !mHasBookId ) {
			throw new VModelAccessException(this, S_BOOK_ID);
		}
	    return mBookId;
	}
	
	public long getUserId() {
		if ( !mHasUserId ) {
			throw new VModelAccessException(this, S_USER_ID);
		}
	    return mUserId;
	}
	
	public String getTime() {
		if ( mTime == null ) {
			throw new VModelAccessException(this, S_TIME);
		}
	    return mTime;
	}
	
	public String getUserName() {
		if ( mUserName == null ) {
			throw new VModelAccessException(this, S_USER_NAME);
		}
	    return mUserName;
	}
	
	public String getHeadPortrait() {
		if ( mHeadPortrait == null ) {
			throw new VModelAccessException(this, S_HEAD_PORTRAIT);
		}
	    return mHeadPortrait;
	}
	
	public boolean getIsPraise() {
		if ( !mHasIsPraise ) {
			throw new VModelAccessException(this, S_IS_PRAISE);
		}
	    return mIsPraise;
	}
	
	public long getReplyCount() {
		if ( !mHasReplyCount ) {
			throw new VModelAccessException(this, S_REPLY_COUNT);
		}
	    return mReplyCount;
	}
	
	public long getPraiseCount() {
		if ( !mHasPraiseCount ) {
			throw new VModelAccessException(this, S_PRAISE_COUNT);
		}
	    return mPraiseCount;
	}
	
	public VZyBookComplaintsPraiseList getPraiseList() {
		if ( mPraiseList == null ) {
			throw new VModelAccessException(this, S_PRAISELIST);
		}
	    return mPraiseList;
	}
	
	public boolean getReport() {
		if ( !mHasReport ) {
			throw new VModelAccessException(this, S_REPORT);
		}
	    return mReport;
	}
	
	/**
	 * Setting a primitive also raises its flag, and nothing here lowers it again, so once a
	 * primitive is set it stays present.
	 */
	public void setId(long id) {
		mId = id;
		mHasId = true;
	}
	
	/**
	 * Unlike the primitive setters, passing null clears the field: hasMessage becomes false and
	 * getMessage throws.
	 */
	public void setMessage(String message) {
		mMessage = message;
	}
	
	public void setBookId(long bookId) {
		mBookId = bookId;
		mHasBookId = true;
	}
	
	public void setUserId(long userId) {
		mUserId = userId;
		mHasUserId = true;
	}
	
	public void setTime(String time) {
		mTime = time;
	}
	
	public void setUserName(String userName) {
		mUserName = userName;
	}
	
	public void setHeadPortrait(String headPortrait) {
		mHeadPortrait = headPortrait;
	}
	
	public void setIsPraise(boolean isPraise) {
		mIsPraise = isPraise;
		mHasIsPraise = true;
	}
	
	public void setReplyCount(long replyCount) {
		mReplyCount = replyCount;
		mHasReplyCount = true;
	}
	
	public void setPraiseCount(long praiseCount) {
		mPraiseCount = praiseCount;
		mHasPraiseCount = true;
	}

	public void setPraiseList(VZyBookComplaintsPraiseList praiseList) {
		mPraiseList = praiseList;
	}
	
	public void setReport(boolean report) {
		mReport = report;
		mHasReport = true;
	}
	
	/**
	 * The has methods mirror the getters' checks exactly, so a true result guarantees the getter
	 * will not throw.
	 */
	public boolean hasId() {
	    return mHasId;
	}
	
	public boolean hasMessage() {
	    return mMessage != null;
	}
	
	public boolean hasBookId() {
	    return mHasBookId;
	}
	
	public boolean hasUserId() {
	    return mHasUserId;
	}
	
	public boolean hasTime() {
	    return mTime != null;
	}
	
	public boolean hasUserName() {
	    return mUserName != null;
	}
	
	public boolean hasHeadPortrait() {
	    return mHeadPortrait != null;
	}
	
	public boolean hasIsPraise() {
	    return mHasIsPraise;
	}
	
	public boolean hasReplyCount() {
	    return mHasReplyCount;
	}
	
	public boolean hasPraiseCount() {
	    return mHasPraiseCount;
	}
	
	public boolean hasPraiseList() {
		return mPraiseList != null;
	}
	
	public boolean hasReport() {
	    return mHasReport;
	}
	
	/**
	 * When the framework needs a child model for the PRAISELIST key, it gets a fresh, empty praise
	 * list that it then fills. Only the hash key is matched here, not index 10; every other id is
	 * left to the base class.
	 */
	public IVModel createModel(boolean bList, int id, boolean bUntypedList) {
		switch (id) {
		case PRAISELIST: {
			return new VZyBookComplaintsPraiseList();
		}
		default: {
			return super.createModel(bList, id, bUntypedList);
		}
		}
	}
	
	// Fields are addressed either by their member index or by their name hash.
	protected void onObtainField(int id, IVFieldSetter setter) {
		// Index i and its constant select the same field, in member order 0 to 11. The has-flag is
		// passed along with each primitive so the setter can skip or mark unset values. Strings
		// and the list are passed as they are, possibly null. Any other id goes to the base class.
		switch (id) {
		case 0:
		case ID: {
			setter.setLongValue(mHasId, S_ID, mId);
			break;
		}
		case 1:
		case MESSAGE: {
			setter.setStringValue(S_MESSAGE, mMessage);
			break;
		}
		case 2:
		case BOOK_ID: {
			setter.setLongValue(mHasBookId, S_BOOK_ID, mBookId);
			break;
		}
		case 3:
		case USER_ID: {
			setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
			break;
		}
		case 4:
		case TIME: {
			setter.setStringValue(S_TIME, mTime);
			break;
		}
		case 5:
		case USER_NAME: {
			setter.setStringValue(S_USER_NAME, mUserName);
			break;
		}
		case 6:
		case HEAD_PORTRAIT: {
			setter.setStringValue(S_HEAD_PORTRAIT, mHeadPortrait);
			break;
		}
		case 7:
		case IS_PRAISE: {
			setter.setBooleanValue(mHasIsPraise, S_IS_PRAISE, mIsPraise);
			break;
		}
		case 8:
		case REPLY_COUNT: {
			setter.setLongValue(mHasReplyCount, S_REPLY_COUNT, mReplyCount);
			break;
		}
		case 9:
		case PRAISE_COUNT: {
			setter.setLongValue(mHasPraiseCount, S_PRAISE_COUNT, mPraiseCount);
			break;
		}
		case 10:
		case PRAISELIST: {
			setter.setModelValue(S_PRAISELIST, mPraiseList);
			break;
		}
		case 11:
		case REPORT: {
			setter.setBooleanValue(mHasReport, S_REPORT, mReport);
			break;
		}
		default: {
		    super.onObtainField(id, setter);
			break;
		}
		}
	}
	
	/**
	 * Each case goes through the public setter so that the primitive has-flags are raised. It
	 * returns true when this class handled the id, and the base class decides for any other id.
	 */
	protected boolean onAssignField(int id, IVFieldGetter getter) {
		switch (id) {
		case 0:
		case ID: {
			setId(getter.getLongValue());
			return true;
		}
		case 1:
		case MESSAGE: {
			setMessage(getter.getStringValue());
			return true;
		}
		case 2:
		case BOOK_ID: {
			setBookId(getter.getLongValue());
			return true;
		}
		case 3:
		case USER_ID: {
			setUserId(getter.getLongValue());
			return true;
		}
		case 4:
		case TIME: {
			setTime(getter.getStringValue());
			return true;
		}
		case 5:
		case USER_NAME: {
			setUserName(getter.getStringValue());
			return true;
		}
		case 6:
		case HEAD_PORTRAIT: {
			setHeadPortrait(getter.getStringValue());
			return true;
		}
		case 7:
		case IS_PRAISE: {
			setIsPraise(getter.getBooleanValue());
			return true;
		}
		case 8:
		case REPLY_COUNT: {
			setReplyCount(getter.getLongValue());
			return true;
		}
		case 9:
		case PRAISE_COUNT: {
			setPraiseCount(getter.getLongValue());
			return true;
		}
		case 10:
		case PRAISELIST: {
	        // The cast throws ClassCastException if the getter supplies any other model type. A
	        // null value passes the cast and leaves the list unset.
	        setPraiseList( (VZyBookComplaintsPraiseList)getter.getModelValue() );
			return true;
		}
		case 11:
		case REPORT: {
			setReport(getter.getBooleanValue());
			return true;
		}
		default: {
			return super.onAssignField(id, getter);
		}
		}
	}
	
	/**
	 * Each field and its flag are copied by assignment, so the target ends up sharing the same
	 * praise list object rather than a copy. The base class's convert runs afterwards for both
	 * matching and non-matching targets.
	 */
	public <T extends IVModel> T convert(T model) {
		if ( model instanceof VZyBookComplaints ) {
			VZyBookComplaints target = (VZyBookComplaints)model;
			target.mId = mId;
			target.mHasId = mHasId;
			target.mMessage = mMessage;
			target.mBookId = mBookId;
			target.mHasBookId = mHasBookId;
			target.mUserId = mUserId;
			target.mHasUserId = mHasUserId;
			target.mTime = mTime;
			target.mUserName = mUserName;
			target.mHeadPortrait = mHeadPortrait;
			target.mIsPraise = mIsPraise;
			target.mHasIsPraise = mHasIsPraise;
			target.mReplyCount = mReplyCount;
			target.mHasReplyCount = mHasReplyCount;
			target.mPraiseCount = mPraiseCount;
			target.mHasPraiseCount = mHasPraiseCount;
			target.mPraiseList = mPraiseList;
			target.mReport = mReport;
			target.mHasReport = mHasReport;
		}
		return super.convert(model);
	}
	
	/**
	 * The 12 counts the indices 0 to 11 handled in the switches above. It must change whenever a
	 * field case is added or removed.
	 */
	public int getMemberCount() {
		return super.getMemberCount() + 12;
	}
	
	public boolean equals(Object obj) {
        if ( this == obj ) {
            return true;
        }
        if ( obj == null ) {
            return false;
        }
        if ( getClass() != obj.getClass()) {
            return false;
        }
        VZyBookComplaints other = (VZyBookComplaints)obj;
        // Two distinct instances are equal only if both have an id and the ids match. An instance
        // without an id equals nothing but itself.
        return this.mHasId && other.mHasId && this.mId == other.mId;
    }
	
	/**
	 * It joins the user names in list order with a separator character between them. For example,
	 * names A, B and C give "A、B、C", and a single name A gives "A". A null or empty list returns
	 * the fixed fallback text instead.
	 */
	public String getPraiseString(){
		String praiseUserName;
		if(this.mPraiseList != null && this.mPraiseList.getCount() > 0){
		    StringBuilder builder = new StringBuilder();
            for(int i = 0; i < this.mPraiseList.getCount(); i++) {
            	// Only elements before the last one get a trailing separator, so the result never
            	// ends with one.
            	if(i<this.mPraiseList.getCount()-1){
            		  builder.append(this.mPraiseList.get(i).getUserName()+"、");
            	}else{
            		 builder.append(this.mPraiseList.get(i).getUserName());
            	}
            }
          praiseUserName = builder.toString();
		}else{
			praiseUserName = "暂无人赞";
		}
		return praiseUserName;
	}
	
	
}
