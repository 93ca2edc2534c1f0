/*
 * Holds where a field is addressed: an integer mark, a flag saying whether that mark is a
 * position, and an optional string key, all three replaced together by setMark.
 */
package org.prilarex.model;

public class AVField implements IVField {
	private boolean mIsIndexMark;
	private int mMark;
	private String mSMark;
	
	@Override
	public void setMark(boolean isIndexMark, int mark, String sMark) {
		mIsIndexMark = isIndexMark;
		mMark = mark;
		mSMark = sMark;
	}
	
	@Override
	public int getMark() {
		return mMark;
	}
	
	@Override
	public boolean isIndexMark() {
		return mIsIndexMark;
	}

	@Override
	public String getSMark() {
		return mSMark;
	}
}
