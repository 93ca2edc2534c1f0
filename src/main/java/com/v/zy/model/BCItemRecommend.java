/*
 * Holds one recommended item record of 17 fields and exposes each through a typed getter, a setter
 * and a presence check. The eight numeric fields track presence with mHas flags, and the string
 * and model fields treat null as absent. The getters throw VModelAccessException when a field is
 * absent, so callers check hasX first. onObtainField and onAssignField let the VBaseObjectModel
 * base read and write any field by its numeric id or its index 0–16. createModel supplies the
 * nested BCItemAtbList for the atbList field, and equality rests on id alone.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class BCItemRecommend extends VBaseObjectModel {
	
	// 字段唯一标识
	public static final int ID					= 3355;
	public static final int SPECIAL_NAME		= -1264746927;
	public static final int ITEM_COUNT			= -1966910237;
	public static final int OPEN_IID			= -504318001;
	public static final int TITLE				= 110371416;
	public static final int PRICE				= 106934601;
	public static final int PIC_URL				= -578367174;
	public static final int VOLUME				= -810883302;
	public static final int PROMOTION_PRICE		= 348375725;
	public static final int SHOP_TYPE			= -2103716125;
	public static final int POST_FLAG			= 2002551723;
	public static final int IID					= 104260;
	public static final int TYPE				= 3575610;
	public static final int TAGS				= 3552281;
	public static final int TIME				= 3560141;
	public static final int ORDER_NUM			= -391247083;
	public static final int ATBLIST				= -692600883;
	
	// 字段字符串名称
	public static final String S_ID					= "id";
	public static final String S_SPECIAL_NAME		= "special_name";
	public static final String S_ITEM_COUNT			= "item_count";
	public static final String S_OPEN_IID			= "open_iid";
	public static final String S_TITLE				= "title";
	public static final String S_PRICE				= "price";
	public static final String S_PIC_URL			= "pic_url";
	public static final String S_VOLUME				= "volume";
	public static final String S_PROMOTION_PRICE	= "promotion_price";
	public static final String S_SHOP_TYPE			= "shop_type";
	public static final String S_POST_FLAG			= "post_flag";
	public static final String S_IID				= "iid";
	public static final String S_TYPE				= "type";
	public static final String S_TAGS				= "tags";
	public static final String S_TIME				= "time";
	public static final String S_ORDER_NUM			= "order_num";
	public static final String S_ATBLIST			= "atbList";
	
	// 字段存储成员
	private long		mId;
	private String		mSpecialName;
	private int			mItemCount;
	private String		mOpenIid;
	private String		mTitle;
	private double		mPrice;
	private String		mPicUrl;
	private int			mVolume;
	private double		mPromotionPrice;
	private String		mShopType;
	private String		mPostFlag;
	private long		mIid;
	private int			mType;
	private String		mTags;
	private String		mTime;
	private int			mOrderNum;
	private BCItemAtbList	mAtbList;
	
	// 字段存储标志
	private boolean	mHasId;
	private boolean	mHasItemCount;
	private boolean	mHasPrice;
	private boolean	mHasVolume;
	private boolean	mHasPromotionPrice;
	private boolean	mHasIid;
	private boolean	mHasType;
	private boolean	mHasOrderNum;
	

	/**
	 * 读取推荐关键字id
	 */
	public long getId() {
		// Throwing here, rather than returning the default 0, keeps an unset id from passing as a
		// real id of 0.
		if (!mHasId)
			throw new VModelAccessException(this, S_ID);
		return mId;
	}
	
	/**
	 * 读取推荐分类名称
	 */
	public String getSpecialName() {
		// String getters test for null, not for a flag, so after setSpecialName(null) this throws
		// just as it does when the field was never set.
		if (mSpecialName == null)
			throw new VModelAccessException(this, S_SPECIAL_NAME);
		return mSpecialName;
	}
	
	/**
	 * 读取系列宝贝数量
	 */
	public int getItemCount() {
		if (!mHasItemCount)
			throw new VModelAccessException(this, S_ITEM_COUNT);
		return mItemCount;
	}
	
	/**
	 * 读取宝贝iid
	 */
	public String getOpenIid() {
		if (mOpenIid == null)
			throw new VModelAccessException(this, S_OPEN_IID);
		return mOpenIid;
	}
	
	/**
	 * 读取宝贝标题
	 */
	public String getTitle() {
		if (mTitle == null)
			throw new VModelAccessException(this, S_TITLE);
		return mTitle;
	}
	
	/**
	 * 读取宝贝原价
	 */
	public double getPrice() {
		if (!mHasPrice)
			throw new VModelAccessException(this, S_PRICE);
		return mPrice;
	}
	
	/**
	 * 读取宝贝图片url
	 */
	public String getPicUrl() {
		if (mPicUrl == null)
			throw new VModelAccessException(this, S_PIC_URL);
		return mPicUrl;
	}
	
	/**
	 * 读取宝贝销量
	 */
	public int getVolume() {
		if (!mHasVolume)
			throw new VModelAccessException(this, S_VOLUME);
		return mVolume;
	}
	
	/**
	 * 读取宝贝促销价
	 */
	public double getPromotionPrice() {
		if (!mHasPromotionPrice)
			throw new VModelAccessException(this, S_PROMOTION_PRICE);
		return mPromotionPrice;
	}
	
	/**
	 * 读取宝贝所属商城
	 */
	public String getShopType() {
		if (mShopType == null)
			throw new VModelAccessException(this, S_SHOP_TYPE);
		return mShopType;
	}
	
	/**
	 * 读取包邮标志
	 */
	public String getPostFlag() {
		if (mPostFlag == null)
			throw new VModelAccessException(this, S_POST_FLAG);
		return mPostFlag;
	}
	
	/**
	 * 读取宝贝id
	 */
	public long getIid() {
		if (!mHasIid)
			throw new VModelAccessException(this, S_IID);
		return mIid;
	}
	
	/**
	 * 读取分类类型标识
	 */
	public int getType() {
		if (!mHasType)
			throw new VModelAccessException(this, S_TYPE);
		return mType;
	}
	
	/**
	 * 读取标签
	 */
	public String getTags() {
		if (mTags == null)
			throw new VModelAccessException(this, S_TAGS);
		return mTags;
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
	 * 读取排序号
	 */
	public int getOrderNum() {
		if (!mHasOrderNum)
			throw new VModelAccessException(this, S_ORDER_NUM);
		return mOrderNum;
	}
	
	/**
	 * 读取宝贝属性列表
	 */
	public BCItemAtbList getAtbList() {
		if (mAtbList == null)
			throw new VModelAccessException(this, S_ATBLIST);
		return mAtbList;
	}
	
	/**
	 * 设置推荐关键字id
	 */
	public void setId(long id) {
		// The value is stored before the flag is raised. Any long counts as present, so after
		// setId(0) hasId() returns true and getId() returns 0.
		mId		= id;
		mHasId	= true;
	}
	
	/**
	 * 设置推荐分类名称
	 */
	public void setSpecialName(String specialName) {
		// Passing null makes the field absent again: hasSpecialName() then returns false and
		// getSpecialName() throws. Every String setter here behaves this way.
		mSpecialName = specialName;
	}
	
	/**
	 * 设置系列宝贝数量
	 */
	public void setItemCount(int itemCount) {
		mItemCount		= itemCount;
		mHasItemCount	= true;
	}
	
	/**
	 * 设置宝贝iid
	 */
	public void setOpenIid(String openIid) {
		mOpenIid = openIid;
	}
	
	/**
	 * 设置宝贝标题
	 */
	public void setTitle(String title) {
		mTitle = title;
	}
	
	/**
	 * 设置宝贝原价
	 */
	public void setPrice(double price) {
		// A price of 0.0 still raises mHasPrice, so presence never depends on the value stored.
		mPrice		= price;
		mHasPrice	= true;
	}
	
	/**
	 * 设置宝贝图片url
	 */
	public void setPicUrl(String picUrl) {
		mPicUrl = picUrl;
	}
	
	/**
	 * 设置宝贝销量
	 */
	public void setVolume(int volume) {
		mVolume		= volume;
		mHasVolume	= true;
	}
	
	/**
	 * 设置宝贝促销价
	 */
	public void setPromotionPrice(double promotionPrice) {
		mPromotionPrice		= promotionPrice;
		mHasPromotionPrice	= true;
	}
	
	/**
	 * 设置宝贝所属商城
	 */
	public void setShopType(String shopType) {
		mShopType = shopType;
	}
	
	/**
	 * 设置包邮标志
	 */
	public void setPostFlag(String postFlag) {
		mPostFlag = postFlag;
	}
	
	/**
	 * 设置宝贝id
	 */
	public void setIid(long iid) {
		mIid	= iid;
		mHasIid	= true;
	}
	
	/**
	 * 设置分类类型标识
	 */
	public void setType(int type) {
		mType		= type;
		mHasType	= true;
	}
	
	/**
	 * 设置标签
	 */
	public void setTags(String tags) {
		mTags = tags;
	}
	
	/**
	 * 设置时间
	 */
	public void setTime(String time) {
		mTime = time;
	}
	
	/**
	 * 设置排序号
	 */
	public void setOrderNum(int orderNum) {
		mOrderNum		= orderNum;
		mHasOrderNum	= true;
	}
	
	/**
	 * 设置宝贝属性列表
	 */
	public void setAtbList(BCItemAtbList atbList) {
		// The reference itself is stored, so later changes to the passed list show through this
		// record. Passing null clears the field.
		mAtbList = atbList;
	}
	
	/**
	 * 判断是否含有字段id
	 */
	public boolean hasId() {
		return mHasId;
	}
	
	/**
	 * 判断是否含有字段specialName
	 */
	public boolean hasSpecialName() {
		// Presence is derived from the stored reference, so it always agrees with whether
		// getSpecialName() would throw.
		return mSpecialName != null;
	}
	
	/**
	 * 判断是否含有字段itemCount
	 */
	public boolean hasItemCount() {
		return mHasItemCount;
	}
	
	/**
	 * 判断是否含有字段openIid
	 */
	public boolean hasOpenIid() {
		return mOpenIid != null;
	}
	
	/**
	 * 判断是否含有字段title
	 */
	public boolean hasTitle() {
		return mTitle != null;
	}
	
	/**
	 * 判断是否含有字段price
	 */
	public boolean hasPrice() {
		return mHasPrice;
	}
	
	/**
	 * 判断是否含有字段picUrl
	 */
	public boolean hasPicUrl() {
		return mPicUrl != null;
	}
	
	/**
	 * 判断是否含有字段volume
	 */
	public boolean hasVolume() {
		return mHasVolume;
	}
	
	/**
	 * 判断是否含有字段promotionPrice
	 */
	public boolean hasPromotionPrice() {
		return mHasPromotionPrice;
	}
	
	/**
	 * 判断是否含有字段shopType
	 */
	public boolean hasShopType() {
		return mShopType != null;
	}
	
	/**
	 * 判断是否含有字段postFlag
	 */
	public boolean hasPostFlag() {
		return mPostFlag != null;
	}
	
	/**
	 * 判断是否含有字段iid
	 */
	public boolean hasIid() {
		return mHasIid;
	}
	
	/**
	 * 判断是否含有字段type
	 */
	public boolean hasType() {
		return mHasType;
	}
	
	/**
	 * 判断是否含有字段tags
	 */
	public boolean hasTags() {
		return mTags != null;
	}
	
	/**
	 * 判断是否含有字段time
	 */
	public boolean hasTime() {
		return mTime != null;
	}
	
	/**
	 * 判断是否含有字段orderNum
	 */
	public boolean hasOrderNum() {
		return mHasOrderNum;
	}
	
	/**
	 * 判断是否含有字段atbList
	 */
	public boolean hasAtbList() {
		return mAtbList != null;
	}
	
	/**
	 * 根据属性标识创建模型实例
	 */
	public IVModel createModel(boolean forRead, int fieldId, boolean isCollection) {
		// When the base class needs a nested model for the ATBLIST id, it gets an empty
		// BCItemAtbList, whatever forRead and isCollection say. Any other id goes to the base
		// implementation.
		IVModel madeModel = null;
		switch (fieldId) {
		case ATBLIST:
			madeModel = new BCItemAtbList();
			break;
		default:
			madeModel = super.createModel(forRead, fieldId, isCollection);
			break;
		}
		return madeModel;
	}
	
	/**
	 * 读取字段值，字段可按标识或序号指定
	 */
	protected void onObtainField(int fieldId, IVFieldSetter fieldSetter) {
		// Each field answers to either its id constant or its position, so fieldId 5 and PRICE
		// both emit the price. The numeric cases pass their mHas flag so the setter can tell an
		// unset value from a real 0. The string and model cases pass only the name and the value,
		// which may be null. Ids not listed here go to the base class.
		switch (fieldId) {
		case ID:
		case 0:
			fieldSetter.setLongValue(mHasId, S_ID, mId);
			break;
		case SPECIAL_NAME:
		case 1:
			fieldSetter.setStringValue(S_SPECIAL_NAME, mSpecialName);
			break;
		case ITEM_COUNT:
		case 2:
			fieldSetter.setIntValue(mHasItemCount, S_ITEM_COUNT, mItemCount);
			break;
		case OPEN_IID:
		case 3:
			fieldSetter.setStringValue(S_OPEN_IID, mOpenIid);
			break;
		case TITLE:
		case 4:
			fieldSetter.setStringValue(S_TITLE, mTitle);
			break;
		case PRICE:
		case 5:
			fieldSetter.setDoubleValue(mHasPrice, S_PRICE, mPrice);
			break;
		case PIC_URL:
		case 6:
			fieldSetter.setStringValue(S_PIC_URL, mPicUrl);
			break;
		case VOLUME:
		case 7:
			fieldSetter.setIntValue(mHasVolume, S_VOLUME, mVolume);
			break;
		case PROMOTION_PRICE:
		case 8:
			fieldSetter.setDoubleValue(mHasPromotionPrice, S_PROMOTION_PRICE, mPromotionPrice);
			break;
		case SHOP_TYPE:
		case 9:
			fieldSetter.setStringValue(S_SHOP_TYPE, mShopType);
			break;
		case POST_FLAG:
		case 10:
			fieldSetter.setStringValue(S_POST_FLAG, mPostFlag);
			break;
		case IID:
		case 11:
			fieldSetter.setLongValue(mHasIid, S_IID, mIid);
			break;
		case TYPE:
		case 12:
			fieldSetter.setIntValue(mHasType, S_TYPE, mType);
			break;
		case TAGS:
		case 13:
			fieldSetter.setStringValue(S_TAGS, mTags);
			break;
		case TIME:
		case 14:
			fieldSetter.setStringValue(S_TIME, mTime);
			break;
		case ORDER_NUM:
		case 15:
			fieldSetter.setIntValue(mHasOrderNum, S_ORDER_NUM, mOrderNum);
			break;
		case ATBLIST:
		case 16:
			fieldSetter.setModelValue(S_ATBLIST, mAtbList);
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
		// The result starts true, so each of the 17 matched cases reports the field as known. Only
		// the default branch lets the base class decide.
		boolean fieldExist = true;
		switch (fieldId) {
		case ID:
		case 0:
			// Assignment goes through the public setters, so reading a numeric field this way also
			// raises its presence flag, the same as a direct setter call.
			setId(fieldGetter.getLongValue());
			break;
		case SPECIAL_NAME:
		case 1:
			setSpecialName(fieldGetter.getStringValue());
			break;
		case ITEM_COUNT:
		case 2:
			setItemCount(fieldGetter.getIntValue());
			break;
		case OPEN_IID:
		case 3:
			setOpenIid(fieldGetter.getStringValue());
			break;
		case TITLE:
		case 4:
			setTitle(fieldGetter.getStringValue());
			break;
		case PRICE:
		case 5:
			setPrice(fieldGetter.getDoubleValue());
			break;
		case PIC_URL:
		case 6:
			setPicUrl(fieldGetter.getStringValue());
			break;
		case VOLUME:
		case 7:
			setVolume(fieldGetter.getIntValue());
			break;
		case PROMOTION_PRICE:
		case 8:
			setPromotionPrice(fieldGetter.getDoubleValue());
			break;
		case SHOP_TYPE:
		case 9:
			setShopType(fieldGetter.getStringValue());
			break;
		case POST_FLAG:
		case 10:
			setPostFlag(fieldGetter.getStringValue());
			break;
		case IID:
		case 11:
			setIid(fieldGetter.getLongValue());
			break;
		case TYPE:
		case 12:
			setType(fieldGetter.getIntValue());
			break;
		case TAGS:
		case 13:
			setTags(fieldGetter.getStringValue());
			break;
		case TIME:
		case 14:
			setTime(fieldGetter.getStringValue());
			break;
		case ORDER_NUM:
		case 15:
			setOrderNum(fieldGetter.getIntValue());
			break;
		case ATBLIST:
		case 16:
			// The cast throws ClassCastException if getModelValue returns a model of another type.
			// A null result passes the cast and clears atbList.
			setAtbList((BCItemAtbList)fieldGetter.getModelValue());
			break;
		default:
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
		// Every member and presence flag is copied into the target, so the target's absent fields
		// match this record's. Strings and mAtbList are copied by reference, so both records share
		// one attribute list afterwards. If the target is not a BCItemRecommend, nothing here is
		// copied. In every case the base class converts its own state and supplies the return
		// value.
		if (model instanceof BCItemRecommend) {
			BCItemRecommend m		= (BCItemRecommend) model;
			m.mId					= mId;
			m.mHasId				= mHasId;
			m.mSpecialName			= mSpecialName;
			m.mItemCount			= mItemCount;
			m.mHasItemCount			= mHasItemCount;
			m.mOpenIid				= mOpenIid;
			m.mTitle				= mTitle;
			m.mPrice				= mPrice;
			m.mHasPrice				= mHasPrice;
			m.mPicUrl				= mPicUrl;
			m.mVolume				= mVolume;
			m.mHasVolume			= mHasVolume;
			m.mPromotionPrice		= mPromotionPrice;
			m.mHasPromotionPrice	= mHasPromotionPrice;
			m.mShopType				= mShopType;
			m.mPostFlag				= mPostFlag;
			m.mIid					= mIid;
			m.mHasIid				= mHasIid;
			m.mType					= mType;
			m.mHasType				= mHasType;
			m.mTags					= mTags;
			m.mTime					= mTime;
			m.mOrderNum				= mOrderNum;
			m.mHasOrderNum			= mHasOrderNum;
			m.mAtbList				= mAtbList;
		}
		return super.convert(model);
	}
	
	/**
	 * 返回属性成员数量
	 */
	public int getMemberCount() {
		// The 17 is the number of fields declared in this class, which matches indices 0–16 in the
		// switches. Adding a field means changing this count, both switches, convert, and the id
		// and name constants.
		return super.getMemberCount() + 17;
	}
	
	/**
	 * 当类的实例是主键相同的同一条记录时，返回true
	 */
	public boolean equals(Object obj) {
		boolean equal = false;
		// Comparing getClass() instead of using instanceof means a subclass instance never equals
		// a BCItemRecommend, even when both carry the same id.
		if ((obj != null) && (getClass() == obj.getClass())) {
			BCItemRecommend m = (BCItemRecommend) obj;
			// Two different instances are equal only when both have an id and the ids match. For
			// example, two records whose id is 42 are equal, while two records without an id are
			// equal only if they are the same object.
			equal = (this == m) || (mHasId && m.mHasId && (mId == m.mId));
		}
		return equal;
	}
	
}
