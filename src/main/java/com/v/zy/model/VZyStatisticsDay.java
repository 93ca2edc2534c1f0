/*
 * Holds five optional fields of one record, exposed through typed accessors and through the
 * key-or-position read and write switches that the generic model layer calls. The long and int
 * fields carry separate presence flags, and the time String counts as present when non-null. Each
 * getter throws VModelAccessException when its field is absent.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyStatisticsDay extends VBaseObjectModel {
	
	/**
	 * ID, TIME and HASUPLOAD equal the same-named keys in VZyStatisticsUV, so one key reaches the
	 * matching field in either model. No key may fall in 0 to 4, where the position cases are.
	 */
	public final static int ID = 3355;
	public final static int DEVICE_ID = 25209764;
	public final static int TIME = 3560141;
	public final static int TYPE = 3575610;
	public final static int HASUPLOAD = 697287963;
	
	public final static String S_ID = "id";
	public final static String S_DEVICE_ID = "device_id";
	public final static String S_TIME = "time";
	public final static String S_TYPE = "type";
	public final static String S_HASUPLOAD = "hasupload";

	public long getId() {
		if(!mHasId) {
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}
	public long getDeviceId() {
		if(!mHasDeviceId) {
			throw new VModelAccessException(this, S_DEVICE_ID);
		}
		return mDeviceId;
	}
	public String getTime() {
		if(mTime==null) {
			throw new VModelAccessException(this, S_TIME);
		}
		return mTime;
	}
	public int getType() {
		if(!mHasType) {
			throw new VModelAccessException(this, S_TYPE);
		}
		return mType;
	}
	/**
	 * mHasupload is the stored int and mHasHasupload is its presence flag, which only setHasupload
	 * or a convert sets.
	 */
	public int getHasupload() {
		if(!mHasHasupload) {
			throw new VModelAccessException(this, S_HASUPLOAD);
		}
		return mHasupload;
	}
	public void setId(long id) {
		mId = id;
		mHasId = true;
	}
	public void setDeviceId(long deviceId) {
		mDeviceId = deviceId;
		mHasDeviceId = true;
	}
	/**
	 * Passing null clears the time, making hasTime false and getTime throw.
	 */
	public void setTime(String time) {
		mTime = time;
	}
	public void setType(int type) {
		mType = type;
		mHasType = true;
	}
	public void setHasupload(int hasupload) {
		mHasupload = hasupload;
		mHasHasupload = true;
	}
	public boolean hasId() {
		return mHasId;
	}
	public boolean hasDeviceId() {
		return mHasDeviceId;
	}
	public boolean hasTime() {
		return (mTime!=null);
	}
	public boolean hasType() {
		return mHasType;
	}
	public boolean hasHasupload() {
		return mHasHasupload;
	}
	@Override
	protected void onObtainField(int name, IVFieldSetter fs) {
		switch(name) {
		case ID:
		case 0:
			fs.setLongValue(mHasId, S_ID, mId);
			break;
		case DEVICE_ID:
		case 1:
			fs.setLongValue(mHasDeviceId, S_DEVICE_ID, mDeviceId);
			break;
		case TIME:
		case 2:
			fs.setStringValue(S_TIME, mTime);
			break;
		case TYPE:
		case 3:
			fs.setIntValue(mHasType, S_TYPE, mType);
			break;
		case HASUPLOAD:
		case 4:
			fs.setIntValue(mHasHasupload, S_HASUPLOAD, mHasupload);
			break;
		default:
			super.onObtainField(name, fs);
			break;
		}
	}
	@Override
	protected boolean onAssignField(int name, IVFieldGetter fg) {
		switch(name) {
		case ID:
		case 0:
			setId(fg.getLongValue());
			return true;
		case DEVICE_ID:
		case 1:
			setDeviceId(fg.getLongValue());
			return true;
		case TIME:
		case 2:
			setTime(fg.getStringValue());
			return true;
		case TYPE:
		case 3:
			setType(fg.getIntValue());
			return true;
		case HASUPLOAD:
		case 4:
			setHasupload(fg.getIntValue());
			return true;
		default:
			return super.onAssignField(name, fg);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		if(model instanceof VZyStatisticsDay) {
			VZyStatisticsDay obj = (VZyStatisticsDay)model;
			obj.mId = mId;
			obj.mHasId = mHasId;
			obj.mDeviceId = mDeviceId;
			obj.mHasDeviceId = mHasDeviceId;
			obj.mTime = mTime;
			obj.mType = mType;
			obj.mHasType = mHasType;
			obj.mHasupload = mHasupload;
			obj.mHasHasupload = mHasHasupload;
		}
		return super.convert(model);
	}
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 5;
	}
	private long mId;
	private boolean mHasId;
	private long mDeviceId;
	private boolean mHasDeviceId;
	private String mTime;
	private int mType;
	private boolean mHasType;
	private int mHasupload;
	private boolean mHasHasupload;
}
