/*
 * Holds one reply to a book complaint, with message text, author id and name, head portrait and
 * time, as seven optional fields. Typed setters mark a field present, getters throw
 * VModelAccessException when it is absent, and the has methods report presence without throwing.
 * The onObtainField and onAssignField switches let generic code read or write the same fields by
 * member index or name hash, going through the same flags and setters. convert copies all state
 * into another reply, and getMemberCount adds seven to the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyBookComplaintsReply extends VBaseObjectModel {
	
	/**
	 * Each code equals the String.hashCode of its S_ name, for example "id" is 105 * 31 + 100 =
	 * 3355. That is why ID, USER_ID, BOOK_COMPLAINTS_ID, TIME and USER_NAME have the same values
	 * as in VZyBookComplaintsPraise.
	 */
	public final static int ID = 3355;
	public final static int MESSAGE = 954925063;
	public final static int USER_ID = -147132913;
	public final static int BOOK_COMPLAINTS_ID = -1646090052;
	public final static int TIME = 3560141;
	public final static int USER_NAME = 339340927;
	public final static int HEAD_PORTRAIT = -159007974;
	
	public final static String S_ID = "id";
	public final static String S_MESSAGE = "message";
	public final static String S_USER_ID = "user_id";
	public final static String S_BOOK_COMPLAINTS_ID = "book_complaints_id";
	public final static String S_TIME = "time";
	public final static String S_USER_NAME = "user_name";
	public final static String S_HEAD_PORTRAIT = "head_portrait";
	
	
	/**
	 * Only the three long fields need has flags; message, time, user name and head portrait use
	 * null for absent.
	 */
	private boolean mHasId;
	private long mId;
	private String mMessage;
	private boolean mHasUserId;
	private long mUserId;
	private boolean mHasBookComplaintsId;
	private long mBookComplaintsId;
	private String mTime;
	private String mUserName;
	private String mHeadPortrait;
	
	public long getId() {
		if ( !mHasId ) {
			throw new VModelAccessException(this, S_ID);
		}
	    return mId;
	}
	
	public String getMessage() {
		// Presence for strings is the value itself, so setMessage(null) makes this throw again.
		if ( mMessage == null ) {
			throw new VModelAccessException(this, S_MESSAGE);
		}
	    return mMessage;
	}
	
	public long getUserId() {
		if ( !mHasUserId ) {
			throw new VModelAccessException(this, S_USER_ID);
		}
	    return mUserId;
	}
	
	public long getBookComplaintsId() {
		if ( !mHasBookComplaintsId ) {
			throw new VModelAccessException(this, S_BOOK_COMPLAINTS_ID);
		}
	    return mBookComplaintsId;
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
	
	public void setId(long id) {
		// Any id, including 0 or a negative one, counts as present; the flag is never reset by
		// this class.
		mId = id;
		mHasId = true;
	}
	
	public void setMessage(String message) {
		mMessage = message;
	}
	
	public void setUserId(long userId) {
		mUserId = userId;
		mHasUserId = true;
	}
	
	public void setBookComplaintsId(long bookComplaintsId) {
		mBookComplaintsId = bookComplaintsId;
		mHasBookComplaintsId = true;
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
	
	public boolean hasId() {
	    return mHasId;
	}
	
	public boolean hasMessage() {
	    return mMessage != null;
	}
	
	public boolean hasUserId() {
	    return mHasUserId;
	}
	
	public boolean hasBookComplaintsId() {
	    return mHasBookComplaintsId;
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
	
	// Fields are addressed either by their member index or by their name hash.
	protected void onObtainField(int id, IVFieldSetter setter) {
		// Indices 0 to 6 follow declaration order in this class only: user_id is index 2 here but
		// index 4 in VZyBookComplaintsPraise, while its hash is the same in both. Numeric fields
		// pass their flag with the value; strings pass only the value, null when absent. Unknown
		// ids fall to super, and a hash that matched 0-6 or another hash would be a compile-time
		// duplicate label.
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
		case USER_ID: {
			setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
			break;
		}
		case 3:
		case BOOK_COMPLAINTS_ID: {
			setter.setLongValue(mHasBookComplaintsId, S_BOOK_COMPLAINTS_ID, mBookComplaintsId);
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
		default: {
		    super.onObtainField(id, setter);
			break;
		}
		}
	}
	
	protected boolean onAssignField(int id, IVFieldGetter getter) {
		// Returns true when the id belongs to this class. It routes through the setters so numeric
		// flags become true, and a null string read from the getter leaves that field absent.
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
		case USER_ID: {
			setUserId(getter.getLongValue());
			return true;
		}
		case 3:
		case BOOK_COMPLAINTS_ID: {
			setBookComplaintsId(getter.getLongValue());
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
		default: {
			return super.onAssignField(id, getter);
		}
		}
	}
	
	public <T extends IVModel> T convert(T model) {
		// Copies values, flags and string references directly into another VZyBookComplaintsReply,
		// then delegates to super.convert for base state and the return value. A target of another
		// type gets only the super.convert part.
		if ( model instanceof VZyBookComplaintsReply ) {
			VZyBookComplaintsReply target = (VZyBookComplaintsReply)model;
			target.mId = mId;
			target.mHasId = mHasId;
			target.mMessage = mMessage;
			target.mUserId = mUserId;
			target.mHasUserId = mHasUserId;
			target.mBookComplaintsId = mBookComplaintsId;
			target.mHasBookComplaintsId = mHasBookComplaintsId;
			target.mTime = mTime;
			target.mUserName = mUserName;
			target.mHeadPortrait = mHeadPortrait;
		}
		return super.convert(model);
	}
	
	public int getMemberCount() {
		// Seven matches the fields in both switches and in convert; these four places must change
		// together.
		return super.getMemberCount() + 7;
	}
	
	
}
