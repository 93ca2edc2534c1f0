/*
 * Holds an image entry tied to an itematb special id, with a special name, image URL, type, order
 * number, is-shelves flag and numeric id. Strings count as present when non-null. The long, int
 * and boolean fields keep a has-flag that only their setter turns on, and no method here clears it
 * again. onAssignField and onObtainField map ordinals 0 to 6, or the named constants, onto these
 * fields. Convert copies every value and flag into another BCItemImage before deferring to the
 * superclass.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class BCItemImage extends VBaseObjectModel
{
	public final static int ITEMATB_SPECIAL_ID = 227763172;
	
	public final static String S_ITEMATB_SPECIAL_ID = "itematb_special_id";
	
	/**
	 * A long with its own presence flag, so an id of 0 is a legal set value rather than a missing
	 * one.
	 */
	private long mItematbSpecialId;
	private boolean mHasItematbSpecialId;
		
	public long getItematbSpecialId()
	{
		if (!mHasItematbSpecialId)
			throw new VModelAccessException(this, S_ITEMATB_SPECIAL_ID);
			
		return mItematbSpecialId;
	}
	
	public void setItematbSpecialId(long itematbSpecialId)
	{
		mItematbSpecialId = itematbSpecialId;
		mHasItematbSpecialId = true;
	}
	
	public boolean hasItematbSpecialId()
	{
		return mHasItematbSpecialId;
	}
		
	public final static int SPECIAL_NAME = -1264746927;
	
	public final static String S_SPECIAL_NAME = "special_name";
	
	private String mSpecialName;
		
	public String getSpecialName()
	{
		// Null is treated as missing; setSpecialName(null) turns hasSpecialName back to false.
		if (mSpecialName == null)
			throw new VModelAccessException(this, S_SPECIAL_NAME);
			
		return mSpecialName;
	}
	
	public void setSpecialName(String specialName)
	{
		mSpecialName = specialName;		
	}
	
	public boolean hasSpecialName()
	{
		return mSpecialName != null;
	}
		
	public final static int IMAGE_URL = -877823861;
	
	public final static String S_IMAGE_URL = "image_url";
	
	private String mImageUrl;
		
	public String getImageUrl()
	{
		if (mImageUrl == null)
			throw new VModelAccessException(this, S_IMAGE_URL);
			
		return mImageUrl;
	}
	
	public void setImageUrl(String imageUrl)
	{
		mImageUrl = imageUrl;		
	}
	
	public boolean hasImageUrl()
	{
		return mImageUrl != null;
	}
		
	public final static int TYPE = 3575610;
	
	public final static String S_TYPE = "type";
	
	private int mType;
	private boolean mHasType;
		
	public int getType()
	{
		if (!mHasType)
			throw new VModelAccessException(this, S_TYPE);
			
		return mType;
	}
	
	public void setType(int type)
	{
		mType = type;
		mHasType = true;
	}
	
	public boolean hasType()
	{
		return mHasType;
	}
		
	public final static int ORDER_NUM = -391247083;
	
	public final static String S_ORDER_NUM = "order_num";
	
	private int mOrderNum;
	private boolean mHasOrderNum;
		
	public int getOrderNum()
	{
		if (!mHasOrderNum)
			throw new VModelAccessException(this, S_ORDER_NUM);
			
		return mOrderNum;
	}
	
	public void setOrderNum(int orderNum)
	{
		mOrderNum = orderNum;
		mHasOrderNum = true;
	}
	
	public boolean hasOrderNum()
	{
		return mHasOrderNum;
	}
		
	public final static int IS_SHELVES = -736907693;
	
	public final static String S_IS_SHELVES = "is_shelves";
	
	private boolean mIsShelves;
	private boolean mHasIsShelves;
		
	public boolean getIsShelves()
	{
		if (!mHasIsShelves)
			throw new VModelAccessException(this, S_IS_SHELVES);
			
		return mIsShelves;
	}
	
	public void setIsShelves(boolean isShelves)
	{
		// Once set, mHasIsShelves stays true; later calls only change the value.
		mIsShelves = isShelves;
		mHasIsShelves = true;
	}
	
	public boolean hasIsShelves()
	{
		return mHasIsShelves;
	}
		
	public final static int ID = 3355;
	
	public final static String S_ID = "id";
	
	private long mId;
	private boolean mHasId;
		
	public long getId()
	{
		if (!mHasId)
			throw new VModelAccessException(this, S_ID);
			
		return mId;
	}
	
	public void setId(long id)
	{
		mId = id;
		mHasId = true;
	}
	
	public boolean hasId()
	{
		return mHasId;
	}
		
	@Override
	protected boolean onAssignField(int fieldId, IVFieldGetter fieldValue)
	{
		boolean handled = true;
		
		// Example: fieldId 3 and IMAGE_URL both read a string into setImageUrl. Any id outside the
		// listed cases, such as 7, goes to the superclass, and its result becomes the return
		// value.
		switch (fieldId)
		{
			case 1:
			case ITEMATB_SPECIAL_ID:
				{
					// Reads a long, not an int, matching the long type of this field.
					long v = fieldValue.getLongValue();
					setItematbSpecialId(v);
				}
				
				break;
				
			case 2:
			case SPECIAL_NAME:
				{
					String v = fieldValue.getStringValue();
					setSpecialName(v);
				}
				
				break;
				
			case 3:
			case IMAGE_URL:
				{
					String v = fieldValue.getStringValue();
					setImageUrl(v);
				}
				
				break;
				
			case 4:
			case TYPE:
				{
					int v = fieldValue.getIntValue();
					setType(v);
				}
				
				break;
				
			case 5:
			case ORDER_NUM:
				{
					int v = fieldValue.getIntValue();
					setOrderNum(v);
				}
				
				break;
				
			// Ordinal 6 is the highest here, one below the seven fields counted by getMemberCount,
			// since id takes 0.
			case 6:
			case IS_SHELVES:
				{
					boolean v = fieldValue.getBooleanValue();
					setIsShelves(v);
				}
				
				break;
				
			case 0:
			case ID:
				{
					long v = fieldValue.getLongValue();
					setId(v);
				}
				
				break;
				
			default:
				handled = super.onAssignField(fieldId, fieldValue);
		}
		
		return handled;
	}
	
	@Override
	protected void onObtainField(int fieldId, IVFieldSetter fieldValue)
	{
		switch (fieldId)
		{
			case 1:
			case ITEMATB_SPECIAL_ID:
				// Primitive fields send their has-flag along with the value, unlike the string
				// fields below, whose absence shows as null.
				fieldValue.setLongValue(mHasItematbSpecialId, S_ITEMATB_SPECIAL_ID, mItematbSpecialId);
				break;
				
			case 2:
			case SPECIAL_NAME:				
				fieldValue.setStringValue(S_SPECIAL_NAME, mSpecialName);
				break;
				
			case 3:
			case IMAGE_URL:				
				fieldValue.setStringValue(S_IMAGE_URL, mImageUrl);
				break;
				
			case 4:
			case TYPE:
				fieldValue.setIntValue(mHasType, S_TYPE, mType);
				break;
				
			case 5:
			case ORDER_NUM:
				fieldValue.setIntValue(mHasOrderNum, S_ORDER_NUM, mOrderNum);
				break;
				
			case 6:
			case IS_SHELVES:
				fieldValue.setBooleanValue(mHasIsShelves, S_IS_SHELVES, mIsShelves);
				break;
				
			case 0:
			case ID:
				fieldValue.setLongValue(mHasId, S_ID, mId);
				break;
				
			default:
				super.onObtainField(fieldId, fieldValue);
		}
	}
	
	@Override
	public <T extends IVModel> T convert(T targetObject)
	{
		if (targetObject instanceof BCItemImage)
		{
			BCItemImage o = (BCItemImage)targetObject;
			// Copies values and has-flags in pairs; copying a value without its flag would leave
			// the target's getter throwing or reporting stale presence.
			o.mId = mId;
			o.mHasId = mHasId;
			o.mItematbSpecialId = mItematbSpecialId;
			o.mHasItematbSpecialId = mHasItematbSpecialId;
			o.mSpecialName = mSpecialName;
			o.mImageUrl = mImageUrl;
			o.mType = mType;
			o.mHasType = mHasType;
			o.mOrderNum = mOrderNum;
			o.mHasOrderNum = mHasOrderNum;
			o.mIsShelves = mIsShelves;
			o.mHasIsShelves = mHasIsShelves;
		}
		
		// Runs for every target, including ones that are not BCItemImage, whose fields declared
		// here are then left untouched.
		return super.convert(targetObject);
	}
	
	/**
	 * 获取本实体字段的个数
	 * @return 返回本实体字段的个数。
	 */
	@Override
	public int getMemberCount()
	{
		// Seven fields: itematbSpecialId, specialName, imageUrl, type, orderNum, isShelves and id.
		return super.getMemberCount() + 7;
	}
}
