/*
 * Holds one vote as two long ids, a book id and a user id. Each id has a presence flag, so an
 * unset id can be told apart from zero. The getters throw VModelAccessException while their flag
 * is clear, and the setters raise the flag. The framework reads and writes the ids through
 * onObtainField and onAssignField, keyed either by the named int constants or by positions 0 and
 * 1, and passes any other key to the base class.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyVote extends VBaseObjectModel {
	
	/**
	 * Field keys matched in the switches below; each also has a positional alias, 0 for the book
	 * id and 1 for the user id.
	 */
	public static final int USER_ID = -147132913;
	public static final String S_USER_ID = "user_id";
	public static final int BOOK_ID = 64676401;
	public static final String S_BOOK_ID = "book_id";
	
	private boolean mHasBookId = false;
	private long mBookId;
	private boolean mHasUserId = false;
	private long mUserId;
	
	public long getBookId() {
		if (!mHasBookId) {
			throw new VModelAccessException(this, S_BOOK_ID);
		}
		return mBookId; 
	} 
   
	public long getUserId() {
		if (!mHasUserId) {
			throw new VModelAccessException(this, S_USER_ID);
		}
		return mUserId; 
	} 
   
	public void setBookId(long bookId) {
		mBookId = bookId;
		mHasBookId = true;
	}
   
	public void setUserId(long userId) {
		mUserId = userId;
		mHasUserId = true;
	}
	
	public boolean hasBookId() { return mHasBookId; } 
   
	public boolean hasUserId() { return mHasUserId; } 
   
	@Override
	protected void onObtainField(int fName, IVFieldSetter setter) {
		switch (fName) { 
		case BOOK_ID: 
		case 0: 
			// The presence flag travels with the value, so the receiving setter can tell an unset
			// id from a stored one.
			setter.setLongValue(mHasBookId, S_BOOK_ID, mBookId);
			break;
		case USER_ID: 
		case 1: 
			setter.setLongValue(mHasUserId, S_USER_ID, mUserId);
			break;
		default:
			super.onObtainField(fName, setter);
			break;
		}
	}
	
	@Override
	protected boolean onAssignField(int fName, IVFieldGetter getter) {
		boolean ret = true;
		switch (fName) { 
		case BOOK_ID: 
		case 0: 
			// Assigning through setBookId also raises mHasBookId, so a field read from input
			// counts as present afterwards.
			setBookId(getter.getLongValue());
			break;
		case USER_ID: 
		case 1: 
			setUserId(getter.getLongValue());
			break;
		default:
			ret = super.onAssignField(fName, getter);
			break;
		}
		return ret;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T to) {
		// The values are copied together with their flags so the target keeps the same set or
		// unset state; the base class then copies its own members.
		if (to instanceof VZyVote) {
			VZyVote t = (VZyVote)to;
			t.mBookId = mBookId;
			t.mHasBookId = mHasBookId;
			t.mUserId = mUserId;
			t.mHasUserId = mHasUserId;
		}
		return super.convert(to);
	}
   
	@Override
	public int getMemberCount() { 
		// Adds the two members declared here, book id and user id, to the base count.
		return super.getMemberCount() + 2; 
	} 

}
