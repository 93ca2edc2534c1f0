/*
 * Models a sort record of seven fields: id, name, a version string, book, offset and concern
 * counts, and a cover photo string. Callers reach the fields through typed getters and setters or
 * through the framework hooks onObtainField and onAssignField. Those hooks key on a field id or
 * position 0 to 6 and hand unknown ids to the base class. The long and int fields carry has flags,
 * the strings use null as absent, and getters throw VModelAccessException for any field not
 * present. convert copies the full state to another VZySort, and getMemberCount reports seven
 * added members.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZySort extends VBaseObjectModel {

	/**
	 * Ids are matched together with positions 0 to 6, so none of these constants may fall in that
	 * range or repeat another.
	 */
	public static final String S_ID = "id";
	public static final int ID = 3355;
	public static final String S_NAME = "name";
	public static final int NAME = 3373707;
	public static final String S_VERSION = "version";
	public static final int VERSION = 351608024;
	public static final String S_BOOK_NUM = "book_num";
	public static final int BOOK_NUM = 2004973872;
	public static final String S_OFFSET_NUM = "offset_num";
	public static final int OFFSET_NUM = -651575846;
	public static final String S_CONCERN_NUM = "concern_num";
	public static final int CONCERN_NUM = 157156711;
	public static final String S_COVER_PHOTO = "cover_photo";
	public static final int COVER_PHOTO = 178851754;

	/**
	 * The four primitive fields each pair with a has flag; the three strings rely on null.
	 */
	private long mId;
	private boolean mHasId;
	private String mName;
	private String mVersion;
	private int mBookNum;
	private boolean mHasBookNum;
	private int mOffsetNum;
	private boolean mHasOffsetNum;
	private int mConcernNum;
	private boolean mHasConcernNum;
	private String mCoverPhoto;

	public long getId() {
		// A missing id throws instead of giving 0; test hasId when absence is possible.
		if (!mHasId) {
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}

	public String getName() {
		if (mName == null) {
			throw new VModelAccessException(this, S_NAME);
		}
		return mName;
	}

	public String getVersion() {
		// For the string fields only null counts as absent, so setVersion(null) makes this throw.
		if (mVersion == null) {
			throw new VModelAccessException(this, S_VERSION);
		}
		return mVersion;
	}

	public int getBookNum() {
		if (!mHasBookNum) {
			throw new VModelAccessException(this, S_BOOK_NUM);
		}
		return mBookNum;
	}

	public int getOffsetNum() {
		if (!mHasOffsetNum) {
			throw new VModelAccessException(this, S_OFFSET_NUM);
		}
		return mOffsetNum;
	}

	public int getConcernNum() {
		if (!mHasConcernNum) {
			throw new VModelAccessException(this, S_CONCERN_NUM);
		}
		return mConcernNum;
	}

	public String getCoverPhoto() {
		if (mCoverPhoto == null) {
			throw new VModelAccessException(this, S_COVER_PHOTO);
		}
		return mCoverPhoto;
	}

	public void setId(long id) {
		this.mId = id;
		this.mHasId = true;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

	/**
	 * Any count, negative included, is stored and marked present; no range check is made.
	 */
	public void setBookNum(int bookNum) {
		this.mBookNum = bookNum;
		this.mHasBookNum = true;
	}

	public void setOffsetNum(int offsetNum) {
		this.mOffsetNum = offsetNum;
		this.mHasOffsetNum = true;
	}

	public void setConcernNum(int concernNum) {
		this.mConcernNum = concernNum;
		this.mHasConcernNum = true;
	}

	public void setCoverPhoto(String coverPhoto) {
		this.mCoverPhoto = coverPhoto;
	}

	/**
	 * fieldId 3 and BOOK_NUM both write the book count with its flag. An id matching neither a
	 * constant nor 0 to 6 goes to the base class.
	 */
	@Override
	protected void onObtainField(int fieldId, IVFieldSetter fieldSetter) {
		switch (fieldId) {
		case ID:
		case 0:
			fieldSetter.setLongValue(mHasId, S_ID, mId);
			break;
		case NAME:
		case 1:
			fieldSetter.setStringValue(S_NAME, mName);
			break;
		case VERSION:
		case 2:
			fieldSetter.setStringValue(S_VERSION, mVersion);
			break;
		case BOOK_NUM:
		case 3:
			fieldSetter.setIntValue(mHasBookNum, S_BOOK_NUM, mBookNum);
			break;
		case OFFSET_NUM:
		case 4:
			fieldSetter.setIntValue(mHasOffsetNum, S_OFFSET_NUM, mOffsetNum);
			break;
		case CONCERN_NUM:
		case 5:
			fieldSetter.setIntValue(mHasConcernNum, S_CONCERN_NUM, mConcernNum);
			break;
		case COVER_PHOTO:
		case 6:
			fieldSetter.setStringValue(S_COVER_PHOTO, mCoverPhoto);
			break;
		default:
			super.onObtainField(fieldId, fieldSetter);
			break;
		}
	}

	/**
	 * Each case goes through the setter, so assigning marks numeric fields present. Returns true
	 * here, or the base class's answer for other ids.
	 */
	@Override
	protected boolean onAssignField(int fieldId, IVFieldGetter fieldGetter) {
		boolean assigned = true;
		switch (fieldId) {
		case ID:
		case 0:
			setId(fieldGetter.getLongValue());
			break;
		case NAME:
		case 1:
			setName(fieldGetter.getStringValue());
			break;
		case VERSION:
		case 2:
			setVersion(fieldGetter.getStringValue());
			break;
		case BOOK_NUM:
		case 3:
			setBookNum(fieldGetter.getIntValue());
			break;
		case OFFSET_NUM:
		case 4:
			setOffsetNum(fieldGetter.getIntValue());
			break;
		case CONCERN_NUM:
		case 5:
			setConcernNum(fieldGetter.getIntValue());
			break;
		case COVER_PHOTO:
		case 6:
			setCoverPhoto(fieldGetter.getStringValue());
			break;
		default:
			assigned = super.onAssignField(fieldId, fieldGetter);
			break;
		}
		return assigned;
	}

	/**
	 * 判断是否有id
	 * 
	 * @return true表示有id
	 */
	public boolean hasId() {
		return mHasId;
	}

	/**
	 * 判断是否有name
	 * 
	 * @return true表示有name
	 */
	public boolean hasName() {
		return mName != null;
	}

	/**
	 * 判断是否有version
	 * 
	 * @return true表示有version
	 */
	public boolean hasVersion() {
		return mVersion != null;
	}

	/**
	 * 判断是否有bookNum
	 * 
	 * @return true表示有bookNum
	 */
	public boolean hasBookNum() {
		return mHasBookNum;
	}

	/**
	 * 判断是否有offsetNum
	 * 
	 * @return true表示有offsetNum
	 */
	public boolean hasOffsetNum() {
		return mHasOffsetNum;
	}

	/**
	 * 判断是否有concernNum
	 * 
	 * @return true表示有concernNum
	 */
	public boolean hasConcernNum() {
		return mHasConcernNum;
	}

	/**
	 * 判断是否有coverPhoto
	 * 
	 * @return true表示有coverPhoto
	 */
	public boolean hasCoverPhoto() {
		return mCoverPhoto != null;
	}

	/**
	 * Overwrites every member and flag of a VZySort target, so a field absent here becomes absent
	 * there too. Then returns the base conversion's result.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		if (model instanceof VZySort) {
			VZySort rm = (VZySort) model;
			rm.mId = mId;
			rm.mHasId = mHasId;
			rm.mName = mName;
			rm.mVersion = mVersion;
			rm.mBookNum = mBookNum;
			rm.mHasBookNum = mHasBookNum;
			rm.mOffsetNum = mOffsetNum;
			rm.mHasOffsetNum = mHasOffsetNum;
			rm.mConcernNum = mConcernNum;
			rm.mHasConcernNum = mHasConcernNum;
			rm.mCoverPhoto = mCoverPhoto;
		}
		return super.convert(model);
	}

	/**
	 * Seven matches positions 0 to 6; keep it in step with the switches and convert when fields
	 * change.
	 */
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 7;
	}

}
