/*
 * Holds a recommendation-count record with four fields (id, user id, type and time) and tracks
 * whether each one is present, so getters throw VModelAccessException for an absent field. The
 * base model reads and writes fields through onObtainField and onAssignField, keyed either by an
 * ID constant or by a position from 0 to 3. Keys that do not match fall through to the superclass.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class BCItemRecommendCounts extends VBaseObjectModel {
	
	// 字段唯一标识
	public static final int ID			= 3355;
	/**
	 * These constants must stay distinct from each other and from 0–3, because all of them are
	 * case labels in the same switch statements.
	 */
	public static final int USER_ID		= -147132913;
	public static final int TYPE		= 3575610;
	public static final int TIME		= 3560141;
	
	// 字段字符串名称
	public static final String S_ID			= "id";
	public static final String S_USER_ID	= "user_id";
	public static final String S_TYPE		= "type";
	public static final String S_TIME		= "time";
	
	// 字段存储成员
	private long		mId;
	private String		mUserId;
	private int			mType;
	private String		mTime;
	
	// 字段存储标志
	private boolean	mHasId;
	private boolean	mHasType;
	
	/**
	 * 读取id
	 */
	public long getId() {
		if (!mHasId)
			throw new VModelAccessException(this, S_ID);
		return mId;
	}
	
	/**
	 * 读取用户id
	 */
	public String getUserId() {
		if (mUserId == null)
			throw new VModelAccessException(this, S_USER_ID);
		return mUserId;
	}
	
	/**
	 * 读取类型
	 */
	public int getType() {
		if (!mHasType)
			throw new VModelAccessException(this, S_TYPE);
		return mType;
	}
	
	/**
	 * 读取时间
	 */
	public String getTime() {
		if (mTime == null)
			throw new VModelAccessException(this, S_TIME);
		return mTime;
	}
	
	/**
	 * 设置id
	 */
	public void setId(long id) {
		mId		= id;
		mHasId	= true;
	}
	
	/**
	 * 设置用户id
	 */
	public void setUserId(String userId) {
		// Passing null clears the field, so hasUserId returns false and getUserId throws.
		mUserId = userId;
	}
	
	/**
	 * 设置类型
	 */
	public void setType(int type) {
		mType		= type;
		mHasType	= true;
	}
	
	/**
	 * 设置时间
	 */
	public void setTime(String time) {
		mTime = time;
	}
	
	/**
	 * 判断是否含有字段id
	 */
	public boolean hasId() {
		return mHasId;
	}
	
	/**
	 * 判断是否含有字段userId
	 */
	public boolean hasUserId() {
		return mUserId != null;
	}
	
	/**
	 * 判断是否含有字段type
	 */
	public boolean hasType() {
		return mHasType;
	}
	
	/**
	 * 判断是否含有字段time
	 */
	public boolean hasTime() {
		return mTime != null;
	}
	
	/**
	 * 读取字段值，字段可按标识或序号指定
	 */
	protected void onObtainField(int fieldId, IVFieldSetter fieldSetter) {
		switch (fieldId) {
		case ID:
		case 0:
			// The presence flag travels with the value so an unset id can be told apart from a
			// stored 0.
			fieldSetter.setLongValue(mHasId, S_ID, mId);
			break;
		case USER_ID:
		case 1:
			fieldSetter.setStringValue(S_USER_ID, mUserId);
			break;
		case TYPE:
		case 2:
			fieldSetter.setIntValue(mHasType, S_TYPE, mType);
			break;
		case TIME:
		case 3:
			fieldSetter.setStringValue(S_TIME, mTime);
			break;
		default:
			super.onObtainField(fieldId, fieldSetter);
			break;
		}
	}
	
	/**
	 * 赋值字段值，字段可按标识或序号指定
	 */
	protected boolean onAssignField(int fieldId, IVFieldGetter fieldGetter) {
		boolean fieldExist = true;
		switch (fieldId) {
		case ID:
		case 0:
			setId(fieldGetter.getLongValue());
			break;
		case USER_ID:
		case 1:
			setUserId(fieldGetter.getStringValue());
			break;
		case TYPE:
		case 2:
			setType(fieldGetter.getIntValue());
			break;
		case TIME:
		case 3:
			setTime(fieldGetter.getStringValue());
			break;
		default:
			// fieldExist ends up false only when the superclass also does not recognise the key.
			fieldExist = super.onAssignField(fieldId, fieldGetter);
			break;
		}
		return fieldExist;
	}
	
	/**
	 * 将模型实例的属性值拷贝到另一个模型实例
	 */
	@SuppressWarnings("unchecked")
	public <T extends IVModel> T convert(T model) {
		// Raw fields and flags are copied, so fields absent here stay absent in the target; other
		// model types get only the superclass copy.
		if (model instanceof BCItemRecommendCounts) {
			BCItemRecommendCounts m	= (BCItemRecommendCounts) model;
			m.mId					= mId;
			m.mHasId				= mHasId;
			m.mUserId				= mUserId;
			m.mType					= mType;
			m.mHasType				= mHasType;
			m.mTime					= mTime;
		}
		return super.convert(model);
	}
	
	/**
	 * 返回属性成员数量
	 */
	public int getMemberCount() {
		// The 4 counts the fields declared in this class.
		return super.getMemberCount() + 4;
	}
	
}
