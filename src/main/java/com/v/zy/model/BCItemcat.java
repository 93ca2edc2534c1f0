/*
 * Holds a record of nine fields and exposes them in two ways: typed getters and setters, and the
 * id-keyed onObtainField and onAssignField hooks of VBaseObjectModel. Long, int and boolean fields
 * pair a value with a presence flag, while string fields treat null as absent. Every getter throws
 * VModelAccessException for an absent field. A field can be addressed by its int constant or by
 * its position 0 to 8, and assigning through either path goes through the public setter. convert
 * copies the whole state, flags included, into another BCItemcat before deferring to the base
 * class.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class BCItemcat extends VBaseObjectModel {

	/**
	 * These names are passed to VModelAccessException when a getter finds its field absent, and to
	 * IVFieldSetter together with each value.
	 */
	public static final String S_CID = "cid";
	public static final String S_IS_PARENT = "is_parent";
	public static final String S_NAME = "name";
	public static final String S_PARENT_CID = "parent_cid";
	public static final String S_SORT_ORDER = "sort_order";
	public static final String S_STATUS = "status";
	public static final String S_TAOSIR_CAT = "taosir_cat";
	public static final String S_CATEGORY_ID = "category_id";
	public static final String S_CATEGORY_NAME = "category_name";

	/**
	 * onObtainField and onAssignField accept these ids as an alternative to positions 0 to 8. Each
	 * must differ from 0 to 8 and from the others, since duplicate case labels would not compile.
	 */
	public static final int CID = 98494;
	public static final int IS_PARENT = -531384993;
	public static final int NAME = 3373707;
	public static final int PARENT_CID = -244362327;
	public static final int SORT_ORDER = -374296211;
	public static final int STATUS = -892481550;
	public static final int TAOSIR_CAT = 1726243857;
	public static final int CATEGORY_ID = 1537780732;
	public static final int CATEGORY_NAME = 338683180;

	private long mCid;
	/**
	 * The value fields below default to 0 or false, so each flag is what tells an unset field from
	 * a stored default. Only the matching setter and convert change a flag.
	 */
	private boolean mHasCid;
	private boolean mIsParent;
	private boolean mHasIsParent;
	/**
	 * String fields have no flag; null means absent, so setName(null) makes the name absent again.
	 */
	private String mName;
	private long mParentCid;
	private boolean mHasParentCid;
	private int mSortOrder;
	private boolean mHasSortOrder;
	private String mStatus;
	private boolean mTaosirCat;
	private boolean mHasTaosirCat;
	private long mCategoryId;
	private boolean mHasCategoryId;
	private String mCategoryName;

	/**
	 * Throws rather than returning the default 0 when nothing was stored, so call hasCid first
	 * where the field may be missing.
	 */
	public long getCid() {
		if (!mHasCid) {
			throw new VModelAccessException(this, S_CID);
		}
		return mCid;
	}

	public boolean getIsParent() {
		if (!mHasIsParent) {
			throw new VModelAccessException(this, S_IS_PARENT);
		}
		return mIsParent;
	}

	public String getName() {
		if (null == mName) {
			throw new VModelAccessException(this, S_NAME);
		}
		return mName;
	}

	public long getParentCid() {
		if (!mHasParentCid) {
			throw new VModelAccessException(this, S_PARENT_CID);
		}
		return mParentCid;
	}

	public int getSortOrder() {
		if (!mHasSortOrder) {
			throw new VModelAccessException(this, S_SORT_ORDER);
		}
		return mSortOrder;
	}

	public String getStatus() {
		if (null == mStatus) {
			throw new VModelAccessException(this, S_STATUS);
		}
		return mStatus;
	}

	public boolean getTaosirCat() {
		if (!mHasTaosirCat) {
			throw new VModelAccessException(this, S_TAOSIR_CAT);
		}
		return mTaosirCat;
	}

	public long getCategoryId() {
		if (!mHasCategoryId) {
			throw new VModelAccessException(this, S_CATEGORY_ID);
		}
		return mCategoryId;
	}

	public String getCategoryName() {
		if (null == mCategoryName) {
			throw new VModelAccessException(this, S_CATEGORY_NAME);
		}
		return mCategoryName;
	}

	/**
	 * Marks the field present even for 0; no method in this class clears mHasCid back to false
	 * except convert copying an unset source.
	 */
	public void setCid(long cid) {
		mCid = cid;
		mHasCid = true;
	}

	public void setIsParent(boolean isParent) {
		mIsParent = isParent;
		mHasIsParent = true;
	}

	/**
	 * Passing null clears the field, after which hasName returns false and getName throws.
	 */
	public void setName(String name) {
		mName = name;
	}

	public void setParentCid(long parentCid) {
		mParentCid = parentCid;
		mHasParentCid = true;
	}

	public void setSortOrder(int sortOrder) {
		mSortOrder = sortOrder;
		mHasSortOrder = true;
	}

	public void setStatus(String status) {
		mStatus = status;
	}

	public void setTaosirCat(boolean taosirCat) {
		mTaosirCat = taosirCat;
		mHasTaosirCat = true;
	}

	public void setCategoryId(long categoryId) {
		mCategoryId = categoryId;
		mHasCategoryId = true;
	}

	public void setCategoryName(String categoryName) {
		mCategoryName = categoryName;
	}

	public boolean hasCid() {
		return mHasCid;
	}

	public boolean hasIsParent() {
		return mHasIsParent;
	}

	public boolean hasName() {
		return null != mName;
	}

	public boolean hasParentCid() {
		return mHasParentCid;
	}

	public boolean hasSortOrder() {
		return mHasSortOrder;
	}

	public boolean hasStatus() {
		return null != mStatus;
	}

	public boolean hasTaosirCat() {
		return mHasTaosirCat;
	}

	public boolean hasCategoryId() {
		return mHasCategoryId;
	}

	public boolean hasCategoryName() {
		return null != mCategoryName;
	}

	/**
	 * Example: id 3 and PARENT_CID reach the same branch and pass mHasParentCid, S_PARENT_CID and
	 * mParentCid to the setter. Value fields hand over their flag so the setter can tell absence,
	 * while string fields hand over the raw reference, which is null when absent. Ids not matched
	 * here go to the base class.
	 */
	@Override
	protected void onObtainField(int id, IVFieldSetter setter) {
		// a field is addressed either by its name constant or by its member index
		switch (id) {
		case CID:
		case 0:
			setter.setLongValue(mHasCid, S_CID, mCid);
			break;
		case IS_PARENT:
		case 1:
			setter.setBooleanValue(mHasIsParent, S_IS_PARENT, mIsParent);
			break;
		case NAME:
		case 2:
			setter.setStringValue(S_NAME, mName);
			break;
		case PARENT_CID:
		case 3:
			setter.setLongValue(mHasParentCid, S_PARENT_CID, mParentCid);
			break;
		case SORT_ORDER:
		case 4:
			setter.setIntValue(mHasSortOrder, S_SORT_ORDER, mSortOrder);
			break;
		case STATUS:
		case 5:
			setter.setStringValue(S_STATUS, mStatus);
			break;
		case TAOSIR_CAT:
		case 6:
			setter.setBooleanValue(mHasTaosirCat, S_TAOSIR_CAT, mTaosirCat);
			break;
		case CATEGORY_ID:
		case 7:
			setter.setLongValue(mHasCategoryId, S_CATEGORY_ID, mCategoryId);
			break;
		case CATEGORY_NAME:
		case 8:
			setter.setStringValue(S_CATEGORY_NAME, mCategoryName);
			break;

		default:
			super.onObtainField(id, setter);
			break;
		}
	}

	/**
	 * Returns true for any of the nine fields handled here, otherwise whatever the base class
	 * returns for that id. Assigning a value field marks it present, and assigning a null string
	 * leaves that field absent.
	 */
	@Override
	protected boolean onAssignField(int id, IVFieldGetter getter) {
		boolean result = true;
		switch (id) {
		case CID:
		case 0:
			setCid(getter.getLongValue());
			break;
		case IS_PARENT:
		case 1:
			setIsParent(getter.getBooleanValue());
			break;
		case NAME:
		case 2:
			setName(getter.getStringValue());
			break;
		case PARENT_CID:
		case 3:
			setParentCid(getter.getLongValue());
			break;
		case SORT_ORDER:
		case 4:
			setSortOrder(getter.getIntValue());
			break;
		case STATUS:
		case 5:
			setStatus(getter.getStringValue());
			break;
		case TAOSIR_CAT:
		case 6:
			setTaosirCat(getter.getBooleanValue());
			break;
		case CATEGORY_ID:
		case 7:
			setCategoryId(getter.getLongValue());
			break;
		case CATEGORY_NAME:
		case 8:
			setCategoryName(getter.getStringValue());
			break;
		default:
			result = super.onAssignField(id, getter);
		}

		return result;
	}

	/**
	 * Copies values and flags directly, so a field unset here also becomes unset in the target,
	 * which the setters alone cannot do. Strings are shared by reference. If the target is not a
	 * BCItemcat, nothing is copied here and only super.convert runs.
	 */
	@Override
	public <T extends IVModel> T convert(T model) {
		if (model instanceof BCItemcat) {
			BCItemcat destObject = (BCItemcat) model;
			destObject.mCid = mCid;
			destObject.mHasCid = mHasCid;
			destObject.mIsParent = mIsParent;
			destObject.mHasIsParent = mHasIsParent;
			destObject.mName = mName;
			destObject.mParentCid = mParentCid;
			destObject.mHasParentCid = mHasParentCid;
			destObject.mSortOrder = mSortOrder;
			destObject.mHasSortOrder = mHasSortOrder;
			destObject.mStatus = mStatus;
			destObject.mTaosirCat = mTaosirCat;
			destObject.mHasTaosirCat = mHasTaosirCat;
			destObject.mCategoryId = mCategoryId;
			destObject.mHasCategoryId = mHasCategoryId;
			destObject.mCategoryName = mCategoryName;
		}
		return super.convert(model);
	}

	/**
	 * Adds the nine fields handled in this class, which match positions 0 to 8 in both switches.
	 */
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 9;
	}
}
