/*
 * Holds a record with a long id and a string url, using a presence flag for the id and null for an
 * absent url. Both getters throw VModelAccessException for an absent field. Both fields can be
 * reached by id constant or by position 0 and 1 through the base class hooks. convert copies both
 * fields into another VZyAD, including the flag.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyAD extends VBaseObjectModel {

	public static final String S_ID = "id";
	public static final String S_URL = "url";

	public static final int ID = 3355;
	public static final int URL = 116079;

	private long mId;
	/**
	 * Tells an unset id from a stored 0; only setId and convert change it.
	 */
	private boolean mHasId;
	private String mUrl;

	public long getId() {
		if (!mHasId) {
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}

	public String getUrl() {
		if (null == mUrl) {
			throw new VModelAccessException(this, S_URL);
		}
		return mUrl;
	}

	public void setId(long id) {
		mId = id;
		mHasId = true;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public boolean hasId() {
		return mHasId;
	}

	public boolean hasUrl() {
		return null != mUrl;
	}

	@Override
	protected void onObtainField(int id, IVFieldSetter setter) {
		// a field is addressed either by its name constant or by its member index
		switch (id) {
		case ID:
		case 0:
			setter.setLongValue(mHasId, S_ID, mId);
			break;
		case URL:
		case 1:
			setter.setStringValue(S_URL, mUrl);
			break;

		default:
			super.onObtainField(id, setter);
			break;
		}
	}

	/**
	 * Returns true for id and url, otherwise the base class result. A null url assigned here
	 * leaves the url absent.
	 */
	@Override
	protected boolean onAssignField(int id, IVFieldGetter getter) {
		boolean result = true;
		switch (id) {
		case ID:
		case 0:
			setId(getter.getLongValue());
			break;
		case URL:
		case 1:
			setUrl(getter.getStringValue());
			break;
		default:
			result = super.onAssignField(id, getter);
		}

		return result;
	}

	/**
	 * Copying mHasId too means an unset id in this object also unsets it in the target.
	 */
	@Override
	public <T extends IVModel> T convert(T model) {
		if (model instanceof VZyAD) {
			VZyAD destObject = (VZyAD) model;
			destObject.mId = mId;
			destObject.mHasId = mHasId;
			destObject.mUrl = mUrl;
		}
		return super.convert(model);
	}

	/**
	 * Adds the two fields handled here, matching positions 0 and 1.
	 */
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 2;
	}

}
