/*
 * Holds one praise entry tied to a book complaint as six optional fields, reachable through typed
 * getters and setters and through the generic field access of VBaseObjectModel. Setters record
 * presence, getters throw VModelAccessException when a field is absent, and the has methods let
 * callers test first. onObtainField and onAssignField map a member index or a name hash onto the
 * same fields and setters, so generic access keeps the same presence rules. convert copies the
 * state into another instance, and getMemberCount reports the six fields on top of the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyBookComplaintsPraise extends VBaseObjectModel {
	
	/**
	 * Each code is the String.hashCode of the matching S_ name: for example "id" gives 105 * 31 +
	 * 100 = 3355, and "type" gives 3575610. Names shared with VZyBookComplaintsReply therefore
	 * carry the same codes there.
	 */
	public final static int ID = 3355;
	public final static int BOOK_COMPLAINTS_ID = -1646090052;
	public final static int TYPE = 3575610;
	public final static int TIME = 3560141;
	public final static int USER_ID = -147132913;
	public final static int USER_NAME = 339340927;
	
	public final static String S_ID = "id";
	public final static String S_BOOK_COMPLAINTS_ID = "book_complaints_id";
	public final static String S_TYPE = "type";
	public final static String S_TIME = "time";
	public final static String S_USER_ID = "user_id";
	public final static String S_USER_NAME = "user_name";
	
	
	/**
	 * Numeric fields pair with a flag because a long or int cannot be null; the String fields use
	 * null to mean not set.
	 */
	private boolean mHasId;
	private long mId;
	private boolean mHasBookComplaintsId;
	private long mBookComplaintsId;
	private boolean mHasType;
	private int mType;
	private String mTime;
	private boolean mHasUserId;
	private long mUserId;
	private String mUserName;
	
	public long getId() {
		if ( !mHasId ) {
			throw new VModelAccessException(this, S_ID);
		}
	    return mId;
	}
	
	public long getBookComplaintsId() {
		if ( !mHasBookComplaintsId ) {
			throw new VModelAccessException(this, S_BOOK_COMPLAINTS_ID);
		}
	    return mBookComplaintsId;
	}
	
	public int getType() {
		if ( !mHasType ) {
			throw new VModelAccessException(this, S_TYPE);
		}
	    return mType;
	}
	
	public String getTime() {
		// Unlike the numeric getters, presence here is the value itself, so setTime(null) makes
		// this throw again.
		if ( mTime == null ) {
			throw new VModelAccessException(this, S_TIME);
		}
	    return mTime;
	}
	
	public long getUserId() {
		if ( !mHasUserId ) {
			throw new VModelAccessException(this, S_USER_ID);
		}
	    return mUserId;
	}
	
	public String getUserName() {
		if ( mUserName == null ) {
			throw new VModelAccessException(this, S_USER_NAME);
		}
	    return mUserName;
	}
	
	public void setId(long id) {
		// Any value, including 0, marks the field present; no setter clears a numeric flag once it
		// is set.
		mId = id;
		mHasId = true;
	}
	
	public void setBookComplaintsId(long bookComplaintsId) {
		mBookComplaintsId = bookComplaintsId;
		mHasBookComplaintsId = true;
	}
	
	public void setType(int type) {
		mType = type;
		mHasType = true;
	}
	
	public void setTime(String time) {
		mTime = time;
	}
	
	public void setUserId(long userId) {
		mUserId = userId;
		mHasUserId = true;
	}
	
	public void setUserName(String userName) {
		mUserName = userName;
	}
	
	public boolean hasId() {
	    return mHasId;
	}
	
	public boolean hasBookComplaintsId() {
	    return mHasBookComplaintsId;
	}
	
	public boolean hasType() {
	    return mHasType;
	}
	
	public boolean hasTime() {
	    return mTime != null;
	}
	
	public boolean hasUserId() {
	    return mHasUserId;
	}
	
	public boolean hasUserName() {
	    return mUserName != null;
	}
	
	// Fields are addressed either by their member index or by their name hash.
	protected void onObtainField(int id, IVFieldSetter setter) {
		// Cases 0 to 5 follow declaration order, and any other id falls through to super. Numeric
		// fields hand over their flag with the value, while strings hand over only the value,
		// which is null when absent. Java rejects duplicate case labels, so a hash equal to 0-5 or
		// to another hash would not compile.
		switch (id) {
		case 0:
		case ID: {
			setter.setLongValue(mHasId, S_ID, mId);
			break;
		}
		case 1:
		case BOOK_COMPLAINTS_ID: {
			setter.setLongValue(mHasBookComplaintsId, S_BOOK_COMPLAINTS_ID, mBookComplaintsId);
			break;
		}
		case 2:
		case TYPE: {
			setter.setIntValue(mHasType, S_TYPE, mType);
			break;
		}
		case 3:
		case TIME: {
			setter.setStringValue(S_TIME, mTime);
			break;
		}
		case 4:
		case USER_ID: {
			setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
			break;
		}
		case 5:
		case USER_NAME: {
			setter.setStringValue(S_USER_NAME, mUserName);
			break;
		}
		default: {
		    super.onObtainField(id, setter);
			break;
		}
		}
	}
	
	protected boolean onAssignField(int id, IVFieldGetter getter) {
		// Returns true when this class handled the id. Each branch calls the public setter, so
		// flags update exactly as with direct calls, and a null string from the getter leaves that
		// field absent.
		switch (id) {
		case 0:
		case ID: {
			setId(getter.getLongValue());
			return true;
		}
		case 1:
		case BOOK_COMPLAINTS_ID: {
			setBookComplaintsId(getter.getLongValue());
			return true;
		}
		case 2:
		case TYPE: {
			setType(getter.getIntValue());
			return true;
		}
		case 3:
		case TIME: {
			setTime(getter.getStringValue());
			return true;
		}
		case 4:
		case USER_ID: {
			setUserId(getter.getLongValue());
			return true;
		}
		case 5:
		case USER_NAME: {
			setUserName(getter.getStringValue());
			return true;
		}
		default: {
			return super.onAssignField(id, getter);
		}
		}
	}
	
	public <T extends IVModel> T convert(T model) {
		// Copies every value and flag straight into another VZyBookComplaintsPraise, the strings
		// by reference. super.convert then handles the base state and gives the result; for any
		// other target type only super.convert runs.
		if ( model instanceof VZyBookComplaintsPraise ) {
			VZyBookComplaintsPraise target = (VZyBookComplaintsPraise)model;
			target.mId = mId;
			target.mHasId = mHasId;
			target.mBookComplaintsId = mBookComplaintsId;
			target.mHasBookComplaintsId = mHasBookComplaintsId;
			target.mType = mType;
			target.mHasType = mHasType;
			target.mTime = mTime;
			target.mUserId = mUserId;
			target.mHasUserId = mHasUserId;
			target.mUserName = mUserName;
		}
		return super.convert(model);
	}
	
	public int getMemberCount() {
		// Six matches the fields handled in both switches and in convert; a new field must be
		// added to all four places.
		return super.getMemberCount() + 6;
	}
	
	
}
