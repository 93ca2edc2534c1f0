/*
 * Models a share-work record of four fields: uid, a time string, num and channel. Typed setters
 * and the framework hooks onObtainField and onAssignField reach the same private members, keyed by
 * field id or position 0 to 3; other ids are passed to the base class. Numeric fields keep has
 * flags because primitives cannot be null, while time uses null as absent. Getters throw
 * VModelAccessException for absent fields.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyShareWork extends VBaseObjectModel {

	public static final String S_UID = "uid";
	public static final int UID = 115792;
	public static final String S_TIME = "time";
	public static final int TIME = 3560141;
	public static final String S_NUM = "num";
	public static final int NUM = 109446;
	public static final String S_CHANNEL = "channel";
	public static final int CHANNEL = 738950403;

	/**
	 * The uid, num and channel flags are raised only by their setters, which onAssignField also
	 * calls, or copied in by convert; time has no flag, so setTime(null) makes it missing.
	 */
	private long mUid;
	private boolean mHasUid;
	private String mTime;
	private int mNum;
	private boolean mHasNum;
	private int mChannel;
	private boolean mHasChannel;

	public long getUid() {
		if (!mHasUid) {
			throw new VModelAccessException(this, S_UID);
		}
		return mUid;
	}

	public String getTime() {
		if (mTime == null) {
			throw new VModelAccessException(this, S_TIME);
		}
		return mTime;
	}

	public int getNum() {
		if (!mHasNum) {
			throw new VModelAccessException(this, S_NUM);
		}
		return mNum;
	}

	public int getChannel() {
		if (!mHasChannel) {
			throw new VModelAccessException(this, S_CHANNEL);
		}
		return mChannel;
	}

	public void setUid(long uid) {
		this.mUid = uid;
		this.mHasUid = true;
	}

	public void setTime(String time) {
		this.mTime = time;
	}

	public void setNum(int num) {
		this.mNum = num;
		this.mHasNum = true;
	}

	public void setChannel(int channel) {
		this.mChannel = channel;
		this.mHasChannel = true;
	}

	/**
	 * Emits one field per call, keyed by constant or position 0 to 3. Numeric values go out with
	 * their has flag, since the value alone cannot show absence.
	 */
	@Override
	protected void onObtainField(int fieldId, IVFieldSetter fieldSetter) {
		switch (fieldId) {
		case UID:
		case 0:
			fieldSetter.setLongValue(mHasUid, S_UID, mUid);
			break;
		case TIME:
		case 1:
			fieldSetter.setStringValue(S_TIME, mTime);
			break;
		case NUM:
		case 2:
			fieldSetter.setIntValue(mHasNum, S_NUM, mNum);
			break;
		case CHANNEL:
		case 3:
			fieldSetter.setIntValue(mHasChannel, S_CHANNEL, mChannel);
			break;
		default:
			super.onObtainField(fieldId, fieldSetter);
			break;
		}
	}

	/**
	 * Returns true for positions 0 to 3 and their named constants. Because the setters raise the
	 * has flags, id 2 with a getter value of 0 leaves num present as 0.
	 */
	@Override
	protected boolean onAssignField(int fieldId, IVFieldGetter fieldGetter) {
		boolean assigned = true;
		switch (fieldId) {
		case UID:
		case 0:
			setUid(fieldGetter.getLongValue());
			break;
		case TIME:
		case 1:
			setTime(fieldGetter.getStringValue());
			break;
		case NUM:
		case 2:
			setNum(fieldGetter.getIntValue());
			break;
		case CHANNEL:
		case 3:
			setChannel(fieldGetter.getIntValue());
			break;
		default:
			assigned = super.onAssignField(fieldId, fieldGetter);
			break;
		}
		return assigned;
	}

	/**
	 * 判断是否有uid
	 * 
	 * @return true表示有uid
	 */
	public boolean hasUid() {
		return mHasUid;
	}

	/**
	 * 判断是否有time
	 * 
	 * @return true表示有time
	 */
	public boolean hasTime() {
		return mTime != null;
	}

	/**
	 * 判断是否有num
	 * 
	 * @return true表示有num
	 */
	public boolean hasNum() {
		return mHasNum;
	}

	/**
	 * 判断是否有channel
	 * 
	 * @return true表示有channel
	 */
	public boolean hasChannel() {
		return mHasChannel;
	}

	/**
	 * Copies uid, time, num, channel and their flags into a VZyShareWork target, then returns the
	 * result of the base conversion.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		if (model instanceof VZyShareWork) {
			VZyShareWork rm = (VZyShareWork) model;
			rm.mUid = mUid;
			rm.mHasUid = mHasUid;
			rm.mTime = mTime;
			rm.mNum = mNum;
			rm.mHasNum = mHasNum;
			rm.mChannel = mChannel;
			rm.mHasChannel = mHasChannel;
		}
		return super.convert(model);
	}

	/**
	 * Four members are added here, matching positions 0 to 3 in both switches.
	 */
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 4;
	}

}
