/*
 * Holds a category record with a name, sort order, is-shelves flag, icon, an attached
 * BCItemcatList and a numeric id, each readable only once present. String and list fields are
 * present when non-null, while the int, boolean and long fields carry a separate has-flag set by
 * their setter. Values arrive through onAssignField and leave through onObtainField. Each is keyed
 * either by an ordinal from 0 to 5 or by the matching named constant. Convert copies the state
 * into another BCItemCategory.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class BCItemCategory extends VBaseObjectModel
{
	public final static int NAME = 3373707;
	
	public final static String S_NAME = "name";
	
	private String mName;
		
	public String getName()
	{
		if (mName == null)
			throw new VModelAccessException(this, S_NAME);
			
		return mName;
	}
	
	public void setName(String name)
	{
		mName = name;		
	}
	
	public boolean hasName()
	{
		return mName != null;
	}
		
	public final static int SORT_ORDER = -374296211;
	
	public final static String S_SORT_ORDER = "sort_order";
	
	private int mSortOrder;
	private boolean mHasSortOrder;
		
	public int getSortOrder()
	{
		if (!mHasSortOrder)
			throw new VModelAccessException(this, S_SORT_ORDER);
			
		return mSortOrder;
	}
	
	public void setSortOrder(int sortOrder)
	{
		mSortOrder = sortOrder;
		mHasSortOrder = true;
	}
	
	public boolean hasSortOrder()
	{
		return mHasSortOrder;
	}
		
	public final static int IS_SHELVES = -736907693;
	
	public final static String S_IS_SHELVES = "is_shelves";
	
	/**
	 * The boolean value alone cannot tell false from unset, so mHasIsShelves records whether
	 * setIsShelves has ever run.
	 */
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
		mIsShelves = isShelves;
		mHasIsShelves = true;
	}
	
	public boolean hasIsShelves()
	{
		return mHasIsShelves;
	}
		
	public final static int ICON = 3226745;
	
	public final static String S_ICON = "icon";
	
	private String mIcon;
		
	public String getIcon()
	{
		if (mIcon == null)
			throw new VModelAccessException(this, S_ICON);
			
		return mIcon;
	}
	
	public void setIcon(String icon)
	{
		mIcon = icon;		
	}
	
	public boolean hasIcon()
	{
		return mIcon != null;
	}
		
	public final static int ITEMCATLIST = -1643494623;
	
	public final static String S_ITEMCATLIST = "itemcatList";
	
	/**
	 * Nested model; present only when non-null, and getItemcatList throws until one is set.
	 */
	private BCItemcatList mItemcatList;
		
	public BCItemcatList getItemcatList()
	{
		if (mItemcatList == null)
			throw new VModelAccessException(this, S_ITEMCATLIST);
			
		return mItemcatList;
	}
	
	public void setItemcatList(BCItemcatList itemcatList)
	{
		// Stores the reference as given, so later changes to the passed list are visible through
		// this category.
		mItemcatList = itemcatList;		
	}
	
	public boolean hasItemcatList()
	{
		return mItemcatList != null;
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
		
		switch (fieldId)
		{
			case 1:
			case NAME:
				{
					String v = fieldValue.getStringValue();
					setName(v);
				}
				
				break;
				
			case 2:
			case SORT_ORDER:
				{
					int v = fieldValue.getIntValue();
					setSortOrder(v);
				}
				
				break;
				
			case 3:
			case IS_SHELVES:
				{
					boolean v = fieldValue.getBooleanValue();
					setIsShelves(v);
				}
				
				break;
				
			case 4:
			case ICON:
				{
					String v = fieldValue.getStringValue();
					setIcon(v);
				}
				
				break;
				
			case 5:
			case ITEMCATLIST:
				{
					// Both fieldId 5 and ITEMCATLIST read the value as a model and cast it, so a
					// non-null model of another type ends in a ClassCastException here.
					BCItemcatList v = (BCItemcatList)fieldValue.getModelValue();
					setItemcatList(v);
				}
				
				break;
				
			// Id is ordinal 0 even though it is listed last; the ordinals run 0 to 5, matching the
			// six fields counted by getMemberCount.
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
			case NAME:				
				fieldValue.setStringValue(S_NAME, mName);
				break;
				
			case 2:
			case SORT_ORDER:
				fieldValue.setIntValue(mHasSortOrder, S_SORT_ORDER, mSortOrder);
				break;
				
			case 3:
			case IS_SHELVES:
				// Passes mHasIsShelves with the value so an unset flag can be told apart from
				// false.
				fieldValue.setBooleanValue(mHasIsShelves, S_IS_SHELVES, mIsShelves);
				break;
				
			case 4:
			case ICON:				
				fieldValue.setStringValue(S_ICON, mIcon);
				break;
				
			case 5:
			case ITEMCATLIST:				
				// Hands over the nested list reference with no separate presence flag; null marks
				// it absent.
				fieldValue.setModelValue(S_ITEMCATLIST, mItemcatList);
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
		if (targetObject instanceof BCItemCategory)
		{
			BCItemCategory o = (BCItemCategory)targetObject;
			o.mId = mId;
			o.mHasId = mHasId;
			o.mName = mName;
			o.mSortOrder = mSortOrder;
			o.mHasSortOrder = mHasSortOrder;
			o.mIsShelves = mIsShelves;
			o.mHasIsShelves = mHasIsShelves;
			o.mIcon = mIcon;
			// Assigns the same BCItemcatList reference, so after conversion both categories share
			// one list object and edits through either are seen by both.
			o.mItemcatList = mItemcatList;
		}
		
		return super.convert(targetObject);
	}
	
	/**
	 * 获取本实体字段的个数
	 * @return 返回本实体字段的个数。
	 */
	@Override
	public int getMemberCount()
	{
		// Six fields: name, sortOrder, isShelves, icon, itemcatList and id.
		return super.getMemberCount() + 6;
	}
}
