/*
 * Holds six optional fields of one record, readable and writable through typed accessors or
 * through the key-or-position switches that the generic model layer calls. Presence is a flag for
 * the long and int fields and non-null for the three Strings, so a setter given null makes a
 * String absent again. Each getter throws VModelAccessException when its field is absent.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyStatisticsUV extends VBaseObjectModel {
	
	/**
	 * Keys shared with VZyStatisticsDay (ID, TIME, HASUPLOAD) carry equal values. Every key must
	 * stay outside 0 to 5, the position range the switches also match.
	 */
	public final static int ID = 3355;
	public final static int DEVICE_NUM = 781508125;
	public final static int TIME = 3560141;
	public final static int SOURCE_TYPE = -84625186;
	public final static int HASUPLOAD = 697287963;
	public final static int VERSION_NUM = 689425311;
	
	public final static String S_ID = "id";
	public final static String S_DEVICE_NUM = "device_num";
	public final static String S_TIME = "time";
	public final static String S_SOURCE_TYPE = "source_type";
	public final static String S_HASUPLOAD = "hasupload";
	public final static String S_VERSION_NUM = "version_num";

	public long getId() {
		if(!mHasId) {
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}
	/**
	 * device_num is stored as a String, so it is absent when null rather than tracked by a flag.
	 */
	public String getDeviceNum() {
		if(mDeviceNum==null) {
			throw new VModelAccessException(this, S_DEVICE_NUM);
		}
		return mDeviceNum;
	}
	public String getTime() {
		if(mTime==null) {
			throw new VModelAccessException(this, S_TIME);
		}
		return mTime;
	}
	public int getSourceType() {
		if(!mHasSourceType) {
			throw new VModelAccessException(this, S_SOURCE_TYPE);
		}
		return mSourceType;
	}
	public int getHasupload() {
		if(!mHasHasupload) {
			throw new VModelAccessException(this, S_HASUPLOAD);
		}
		return mHasupload;
	}
	public String getVersionNum() {
		if(mVersionNum==null) {
			throw new VModelAccessException(this, S_VERSION_NUM);
		}
		return mVersionNum;
	}
	public void setId(long id) {
		mId = id;
		mHasId = true;
	}
	public void setDeviceNum(String deviceNum) {
		mDeviceNum = deviceNum;
	}
	public void setTime(String time) {
		mTime = time;
	}
	public void setSourceType(int sourceType) {
		mSourceType = sourceType;
		mHasSourceType = true;
	}
	public void setHasupload(int hasupload) {
		mHasupload = hasupload;
		mHasHasupload = true;
	}
	public void setVersionNum(String versionNum) {
		mVersionNum = versionNum;
	}
	public boolean hasId() {
		return mHasId;
	}
	public boolean hasDeviceNum() {
		return (mDeviceNum!=null);
	}
	public boolean hasTime() {
		return (mTime!=null);
	}
	public boolean hasSourceType() {
		return mHasSourceType;
	}
	public boolean hasHasupload() {
		return mHasHasupload;
	}
	public boolean hasVersionNum() {
		return (mVersionNum!=null);
	}
	@Override
	protected void onObtainField(int name, IVFieldSetter fs) {
		switch(name) {
		case ID:
		case 0:
			fs.setLongValue(mHasId, S_ID, mId);
			break;
		case DEVICE_NUM:
		case 1:
			fs.setStringValue(S_DEVICE_NUM, mDeviceNum);
			break;
		case TIME:
		case 2:
			fs.setStringValue(S_TIME, mTime);
			break;
		case SOURCE_TYPE:
		case 3:
			fs.setIntValue(mHasSourceType, S_SOURCE_TYPE, mSourceType);
			break;
		case HASUPLOAD:
		case 4:
			fs.setIntValue(mHasHasupload, S_HASUPLOAD, mHasupload);
			break;
		case VERSION_NUM:
		case 5:
			fs.setStringValue(S_VERSION_NUM, mVersionNum);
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
		case DEVICE_NUM:
		case 1:
			setDeviceNum(fg.getStringValue());
			return true;
		case TIME:
		case 2:
			setTime(fg.getStringValue());
			return true;
		case SOURCE_TYPE:
		case 3:
			setSourceType(fg.getIntValue());
			return true;
		case HASUPLOAD:
		case 4:
			setHasupload(fg.getIntValue());
			return true;
		case VERSION_NUM:
		case 5:
			setVersionNum(fg.getStringValue());
			return true;
		default:
			return super.onAssignField(name, fg);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		if(model instanceof VZyStatisticsUV) {
			VZyStatisticsUV obj = (VZyStatisticsUV)model;
			obj.mId = mId;
			obj.mHasId = mHasId;
			obj.mDeviceNum = mDeviceNum;
			obj.mTime = mTime;
			obj.mSourceType = mSourceType;
			obj.mHasSourceType = mHasSourceType;
			obj.mHasupload = mHasupload;
			obj.mHasHasupload = mHasHasupload;
			obj.mVersionNum = mVersionNum;
		}
		return super.convert(model);
	}
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 6;
	}
	/**
	 * mHasupload is the value and mHasHasupload is its presence flag.
	 */
	private long mId;
	private boolean mHasId;
	private String mDeviceNum;
	private String mTime;
	private int mSourceType;
	private boolean mHasSourceType;
	private int mHasupload;
	private boolean mHasHasupload;
	private String mVersionNum;
}
