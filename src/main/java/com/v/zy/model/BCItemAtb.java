/*
 * Holds one item record as a model whose fields can be read and written through typed accessors
 * and through the VBaseObjectModel field protocol. Primitive fields track presence with a paired
 * mHas flag, while string fields use null to mean absent; every getter throws
 * VModelAccessException for an absent field. onObtainField and onAssignField map a field's numeric
 * id, or its position 0 to 23, to the matching member and pass unknown ids to the superclass.
 * convert copies every member into another BCItemAtb before the superclass conversion runs.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class BCItemAtb extends VBaseObjectModel {
	/**
	 * Key names passed to the setter callbacks and to VModelAccessException; each pairs with an
	 * int id below and with a position in onObtainField and onAssignField.
	 */
	public static final String S_ID = "id";
	public static final String S_OPEN_IID = "open_iid";
	public static final String S_SELLER_ID = "seller_id";
	public static final String S_NICK = "nick";
	public static final String S_TITLE = "title";
	public static final String S_PRICE = "price";
	public static final String S_ITEM_LOCATION = "item_location";
	public static final String S_SELLER_CREDIT_SCORE = "seller_credit_score";
	public static final String S_PIC_URL = "pic_url";
	public static final String S_COUPON_RATE = "coupon_rate";
	public static final String S_COUPON_START_TIME = "coupon_start_time";
	public static final String S_COUPON_END_TIME = "coupon_end_time";
	public static final String S_COUPON_PRICE = "coupon_price";
	public static final String S_COMMISSION_RATE = "commission_rate";
	public static final String S_COMMISSION = "commission";
	public static final String S_COMMISSION_NUM = "commission_num";
	public static final String S_COMMISSION_VOLUME = "commission_volume";
	public static final String S_VOLUME = "volume";
	public static final String S_SHOP_TYPE = "shop_type";
	public static final String S_POST_FLAG = "post_flag";
	public static final String S_PROMOTION_PRICE = "promotion_price";
	public static final String S_IS_SHELVES = "is_shelves";
	public static final String S_CID = "cid";
	public static final String S_SID = "sid";


	/**
	 * Numeric field ids accepted by onObtainField and onAssignField in addition to positions 0 to
	 * 23; they must stay distinct from each other and from 0 to 23, since a duplicate case label
	 * would stop the switches compiling.
	 */
	public static final int ID = 3355;
	public static final int OPEN_IID = -504318001;
	public static final int SELLER_ID = -1513783845;
	public static final int NICK = 3381091;
	public static final int TITLE = 110371416;
	public static final int PRICE = 106934601;
	public static final int ITEM_LOCATION = -2005853343;
	public static final int SELLER_CREDIT_SCORE = 2093805196;
	public static final int PIC_URL = -578367174;
	public static final int COUPON_RATE = 1728861529;
	public static final int COUPON_START_TIME = 2122235459;
	public static final int COUPON_END_TIME = 26605482;
	public static final int COUPON_PRICE = 2053748720;
	public static final int COMMISSION_RATE = 961471412;
	public static final int COMMISSION = 1018264811;
	public static final int COMMISSION_NUM = 1555032626;
	public static final int COMMISSION_VOLUME = 683284718;
	public static final int VOLUME = -810883302;
	public static final int SHOP_TYPE = -2103716125;
	public static final int POST_FLAG = 2002551723;
	public static final int PROMOTION_PRICE = 348375725;
	public static final int IS_SHELVES = -736907693;
	public static final int CID = 98494;
	public static final int SID = 113870;


	/**
	 * Each primitive member has an mHas flag that its setter sets; nothing here clears the flag,
	 * so once set a primitive field stays present.
	 */
	private long mId;
	private boolean mHasId;
	/**
	 * String members have no flag: null means absent, so a setter given null makes the field
	 * absent again.
	 */
	private String mOpenIid;
	private long mSellerId;
	private boolean mHasSellerId;
	private String mNick;
	private String mTitle;
	private double mPrice;
	private boolean mHasPrice;
	private String mItemLocation;
	private int mSellerCreditScore;
	private boolean mHasSellerCreditScore;
	private String mPicUrl;
	private String mCouponRate;
	private String mCouponStartTime;
	private String mCouponEndTime;
	private double mCouponPrice;
	private boolean mHasCouponPrice;
	private double mCommissionRate;
	private boolean mHasCommissionRate;
	private double mCommission;
	private boolean mHasCommission;
	private String mCommissionNum;
	private double mCommissionVolume;
	private boolean mHasCommissionVolume;
	private int mVolume;
	private boolean mHasVolume;
	private String mShopType;
	private String mPostFlag;
	private double mPromotionPrice;
	private boolean mHasPromotionPrice;
	private boolean mIsShelves;
	private boolean mHasIsShelves;
	private long mCid;
	private boolean mHasCid;
	private long mSid;
	private boolean mHasSid;


	/**
	 * Throws with S_ID unless setId has run; a stored id of 0 is returned normally once it has
	 * been set.
	 */
	public long getId()
	{
		if(!mHasId)
		{
			throw new VModelAccessException(this,S_ID);
		}

		return mId;
	}


	/**
	 * Absence is tested by null only, so an empty string counts as present and is returned.
	 */
	public String getOpenIid()
	{
		if(null==mOpenIid)
		{
			throw new VModelAccessException(this,S_OPEN_IID);
		}

		return mOpenIid;
	}


	/**
	 * Same presence rule as getId, backed by mHasSellerId.
	 */
	public long getSellerId()
	{
		if(!mHasSellerId)
		{
			throw new VModelAccessException(this,S_SELLER_ID);
		}

		return mSellerId;
	}


	/**
	 * Throws with S_NICK while the nick is null, including after setNick(null).
	 */
	public String getNick()
	{
		if(null==mNick)
		{
			throw new VModelAccessException(this,S_NICK);
		}

		return mNick;
	}


	public String getTitle()
	{
		if(null==mTitle)
		{
			throw new VModelAccessException(this,S_TITLE);
		}

		return mTitle;
	}


	/**
	 * A price of 0.0 set through setPrice is returned normally; only a price that was never set
	 * throws.
	 */
	public double getPrice()
	{
		if(!mHasPrice)
		{
			throw new VModelAccessException(this,S_PRICE);
		}

		return mPrice;
	}


	/**
	 * The location is plain text, stored and returned as given.
	 */
	public String getItemLocation()
	{
		if(null==mItemLocation)
		{
			throw new VModelAccessException(this,S_ITEM_LOCATION);
		}

		return mItemLocation;
	}


	/**
	 * Returns the int score once setSellerCreditScore has run; negative values are not rejected.
	 */
	public int getSellerCreditScore()
	{
		if(!mHasSellerCreditScore)
		{
			throw new VModelAccessException(this,S_SELLER_CREDIT_SCORE);
		}

		return mSellerCreditScore;
	}


	/**
	 * The URL is returned as stored, without any format check.
	 */
	public String getPicUrl()
	{
		if(null==mPicUrl)
		{
			throw new VModelAccessException(this,S_PIC_URL);
		}

		return mPicUrl;
	}


	/**
	 * The coupon rate is kept as text rather than a number, so callers must parse it themselves.
	 */
	public String getCouponRate()
	{
		if(null==mCouponRate)
		{
			throw new VModelAccessException(this,S_COUPON_RATE);
		}

		return mCouponRate;
	}


	/**
	 * Start and end times are raw strings; nothing checks their format or that the start comes
	 * before the end.
	 */
	public String getCouponStartTime()
	{
		if(null==mCouponStartTime)
		{
			throw new VModelAccessException(this,S_COUPON_START_TIME);
		}

		return mCouponStartTime;
	}


	public String getCouponEndTime()
	{
		if(null==mCouponEndTime)
		{
			throw new VModelAccessException(this,S_COUPON_END_TIME);
		}

		return mCouponEndTime;
	}


	/**
	 * Unlike the coupon rate, the coupon price is a double with its own presence flag.
	 */
	public double getCouponPrice()
	{
		if(!mHasCouponPrice)
		{
			throw new VModelAccessException(this,S_COUPON_PRICE);
		}

		return mCouponPrice;
	}


	public double getCommissionRate()
	{
		if(!mHasCommissionRate)
		{
			throw new VModelAccessException(this,S_COMMISSION_RATE);
		}

		return mCommissionRate;
	}


	public double getCommission()
	{
		if(!mHasCommission)
		{
			throw new VModelAccessException(this,S_COMMISSION);
		}

		return mCommission;
	}


	/**
	 * commission_num is text while commission_volume is a double, so these two getters differ in
	 * both type and absence test.
	 */
	public String getCommissionNum()
	{
		if(null==mCommissionNum)
		{
			throw new VModelAccessException(this,S_COMMISSION_NUM);
		}

		return mCommissionNum;
	}


	public double getCommissionVolume()
	{
		if(!mHasCommissionVolume)
		{
			throw new VModelAccessException(this,S_COMMISSION_VOLUME);
		}

		return mCommissionVolume;
	}


	/**
	 * Volume is an int, while commission volume is a double.
	 */
	public int getVolume()
	{
		if(!mHasVolume)
		{
			throw new VModelAccessException(this,S_VOLUME);
		}

		return mVolume;
	}


	public String getShopType()
	{
		if(null==mShopType)
		{
			throw new VModelAccessException(this,S_SHOP_TYPE);
		}

		return mShopType;
	}


	public String getPostFlag()
	{
		if(null==mPostFlag)
		{
			throw new VModelAccessException(this,S_POST_FLAG);
		}

		return mPostFlag;
	}


	public double getPromotionPrice()
	{
		if(!mHasPromotionPrice)
		{
			throw new VModelAccessException(this,S_PROMOTION_PRICE);
		}

		return mPromotionPrice;
	}


	/**
	 * An unset field throws rather than returning false, so call hasIsShelves first when the field
	 * may be absent.
	 */
	public boolean getIsShelves()
	{
		if(!mHasIsShelves)
		{
			throw new VModelAccessException(this,S_IS_SHELVES);
		}

		return mIsShelves;
	}


	/**
	 * Returns the long cid once setCid has run.
	 */
	public long getCid()
	{
		if(!mHasCid)
		{
			throw new VModelAccessException(this,S_CID);
		}

		return mCid;
	}


	/**
	 * Last of the 24 getters; it follows the same flag-based rule as the other primitives.
	 */
	public long getSid()
	{
		if(!mHasSid)
		{
			throw new VModelAccessException(this,S_SID);
		}

		return mSid;
	}


	/**
	 * Setters store the value without validation and mark the field present; calling one twice
	 * keeps the last value.
	 */
	public void setId(long id)
	{
		mId = (id);
		mHasId = true;
	}


	/**
	 * Passing null makes hasOpenIid return false and getOpenIid throw again.
	 */
	public void setOpenIid(String openIid)
	{
		mOpenIid = (openIid);
	}


	public void setSellerId(long sellerId)
	{
		mSellerId = (sellerId);
		mHasSellerId = true;
	}


	public void setNick(String nick)
	{
		mNick = (nick);
	}


	public void setTitle(String title)
	{
		mTitle = (title);
	}


	public void setPrice(double price)
	{
		mPrice = (price);
		mHasPrice = true;
	}


	public void setItemLocation(String itemLocation)
	{
		mItemLocation = (itemLocation);
	}


	public void setSellerCreditScore(int sellerCreditScore)
	{
		mSellerCreditScore = (sellerCreditScore);
		mHasSellerCreditScore = true;
	}


	public void setPicUrl(String picUrl)
	{
		mPicUrl = (picUrl);
	}


	public void setCouponRate(String couponRate)
	{
		mCouponRate = (couponRate);
	}


	public void setCouponStartTime(String couponStartTime)
	{
		mCouponStartTime = (couponStartTime);
	}


	public void setCouponEndTime(String couponEndTime)
	{
		mCouponEndTime = (couponEndTime);
	}


	/**
	 * Setting any double, including NaN, marks the coupon price present.
	 */
	public void setCouponPrice(double couponPrice)
	{
		mCouponPrice = (couponPrice);
		mHasCouponPrice = true;
	}


	public void setCommissionRate(double commissionRate)
	{
		mCommissionRate = (commissionRate);
		mHasCommissionRate = true;
	}


	public void setCommission(double commission)
	{
		mCommission = (commission);
		mHasCommission = true;
	}


	public void setCommissionNum(String commissionNum)
	{
		mCommissionNum = (commissionNum);
	}


	public void setCommissionVolume(double commissionVolume)
	{
		mCommissionVolume = (commissionVolume);
		mHasCommissionVolume = true;
	}


	public void setVolume(int volume)
	{
		mVolume = (volume);
		mHasVolume = true;
	}


	public void setShopType(String shopType)
	{
		mShopType = (shopType);
	}


	public void setPostFlag(String postFlag)
	{
		mPostFlag = (postFlag);
	}


	public void setPromotionPrice(double promotionPrice)
	{
		mPromotionPrice = (promotionPrice);
		mHasPromotionPrice = true;
	}


	/**
	 * Setting false still marks the field present, so hasIsShelves becomes true.
	 */
	public void setIsShelves(boolean isShelves)
	{
		mIsShelves = (isShelves);
		mHasIsShelves = true;
	}


	public void setCid(long cid)
	{
		mCid = (cid);
		mHasCid = true;
	}


	/**
	 * onAssignField also reaches this setter for SID or position 23.
	 */
	public void setSid(long sid)
	{
		mSid = (sid);
		mHasSid = true;
	}


	/**
	 * The has methods never throw, so use them to test a field before calling its getter.
	 */
	public boolean hasId()
	{
		return mHasId;
	}


	/**
	 * For strings, presence is derived from null instead of a stored flag.
	 */
	public boolean hasOpenIid()
	{
		return null!=mOpenIid;
	}


	public boolean hasSellerId()
	{
		return mHasSellerId;
	}


	public boolean hasNick()
	{
		return null!=mNick;
	}


	public boolean hasTitle()
	{
		return null!=mTitle;
	}


	public boolean hasPrice()
	{
		return mHasPrice;
	}


	public boolean hasItemLocation()
	{
		return null!=mItemLocation;
	}


	public boolean hasSellerCreditScore()
	{
		return mHasSellerCreditScore;
	}


	public boolean hasPicUrl()
	{
		return null!=mPicUrl;
	}


	public boolean hasCouponRate()
	{
		return null!=mCouponRate;
	}


	public boolean hasCouponStartTime()
	{
		return null!=mCouponStartTime;
	}


	public boolean hasCouponEndTime()
	{
		return null!=mCouponEndTime;
	}


	public boolean hasCouponPrice()
	{
		return mHasCouponPrice;
	}


	public boolean hasCommissionRate()
	{
		return mHasCommissionRate;
	}


	public boolean hasCommission()
	{
		return mHasCommission;
	}


	public boolean hasCommissionNum()
	{
		return null!=mCommissionNum;
	}


	public boolean hasCommissionVolume()
	{
		return mHasCommissionVolume;
	}


	public boolean hasVolume()
	{
		return mHasVolume;
	}


	public boolean hasShopType()
	{
		return null!=mShopType;
	}


	public boolean hasPostFlag()
	{
		return null!=mPostFlag;
	}


	public boolean hasPromotionPrice()
	{
		return mHasPromotionPrice;
	}


	public boolean hasIsShelves()
	{
		return mHasIsShelves;
	}


	/**
	 * Returns the flag that only setCid, or onAssignField through it, can set.
	 */
	public boolean hasCid()
	{
		return mHasCid;
	}


	public boolean hasSid()
	{
		return mHasSid;
	}


	/**
	 * Writes one member into setter, chosen by its numeric id or its position; for example, 5 and
	 * PRICE both call setDoubleValue(mHasPrice, "price", mPrice). Primitive members pass their
	 * presence flag, and string members pass only the value, which may be null.
	 */
	@Override
	protected void onObtainField(int field, IVFieldSetter setter)
	{
		switch(field)
		{
			case ID:
			case 0:
			{
				setter.setLongValue(mHasId, S_ID, mId);
				break;
			}
			case OPEN_IID:
			case 1:
			{
				// No flag is passed for strings, so an absent field reaches the setter as null.
				setter.setStringValue(S_OPEN_IID, mOpenIid);
				break;
			}
			case SELLER_ID:
			case 2:
			{
				setter.setLongValue(mHasSellerId, S_SELLER_ID, mSellerId);
				break;
			}
			case NICK:
			case 3:
			{
				setter.setStringValue(S_NICK, mNick);
				break;
			}
			case TITLE:
			case 4:
			{
				setter.setStringValue(S_TITLE, mTitle);
				break;
			}
			case PRICE:
			case 5:
			{
				setter.setDoubleValue(mHasPrice, S_PRICE, mPrice);
				break;
			}
			case ITEM_LOCATION:
			case 6:
			{
				setter.setStringValue(S_ITEM_LOCATION, mItemLocation);
				break;
			}
			case SELLER_CREDIT_SCORE:
			case 7:
			{
				setter.setIntValue(mHasSellerCreditScore, S_SELLER_CREDIT_SCORE, mSellerCreditScore);
				break;
			}
			case PIC_URL:
			case 8:
			{
				setter.setStringValue(S_PIC_URL, mPicUrl);
				break;
			}
			case COUPON_RATE:
			case 9:
			{
				setter.setStringValue(S_COUPON_RATE, mCouponRate);
				break;
			}
			case COUPON_START_TIME:
			case 10:
			{
				setter.setStringValue(S_COUPON_START_TIME, mCouponStartTime);
				break;
			}
			case COUPON_END_TIME:
			case 11:
			{
				setter.setStringValue(S_COUPON_END_TIME, mCouponEndTime);
				break;
			}
			case COUPON_PRICE:
			case 12:
			{
				setter.setDoubleValue(mHasCouponPrice, S_COUPON_PRICE, mCouponPrice);
				break;
			}
			case COMMISSION_RATE:
			case 13:
			{
				setter.setDoubleValue(mHasCommissionRate, S_COMMISSION_RATE, mCommissionRate);
				break;
			}
			case COMMISSION:
			case 14:
			{
				setter.setDoubleValue(mHasCommission, S_COMMISSION, mCommission);
				break;
			}
			case COMMISSION_NUM:
			case 15:
			{
				setter.setStringValue(S_COMMISSION_NUM, mCommissionNum);
				break;
			}
			case COMMISSION_VOLUME:
			case 16:
			{
				setter.setDoubleValue(mHasCommissionVolume, S_COMMISSION_VOLUME, mCommissionVolume);
				break;
			}
			case VOLUME:
			case 17:
			{
				setter.setIntValue(mHasVolume, S_VOLUME, mVolume);
				break;
			}
			case SHOP_TYPE:
			case 18:
			{
				setter.setStringValue(S_SHOP_TYPE, mShopType);
				break;
			}
			case POST_FLAG:
			case 19:
			{
				setter.setStringValue(S_POST_FLAG, mPostFlag);
				break;
			}
			case PROMOTION_PRICE:
			case 20:
			{
				setter.setDoubleValue(mHasPromotionPrice, S_PROMOTION_PRICE, mPromotionPrice);
				break;
			}
			case IS_SHELVES:
			case 21:
			{
				setter.setBooleanValue(mHasIsShelves, S_IS_SHELVES, mIsShelves);
				break;
			}
			case CID:
			case 22:
			{
				setter.setLongValue(mHasCid, S_CID, mCid);
				break;
			}
			case SID:
			case 23:
			{
				setter.setLongValue(mHasSid, S_SID, mSid);
				break;
			}
			default:
			{
				// Ids not handled here fall through to the superclass, which covers its own
				// members.
				super.onObtainField(field, setter);
			}
		}
	}


	/**
	 * Reads one member from getter through the matching setter, so a primitive field becomes
	 * present as a side effect of assignment.
	 */
	@Override
	protected boolean onAssignField(int field, IVFieldGetter getter)
	{
		switch(field)
		{
			case ID:
			case 0:
			{
				setId(getter.getLongValue());
				break;
			}
			case OPEN_IID:
			case 1:
			{
				// A null string from the getter clears the open iid rather than being rejected.
				setOpenIid(getter.getStringValue());
				break;
			}
			case SELLER_ID:
			case 2:
			{
				setSellerId(getter.getLongValue());
				break;
			}
			case NICK:
			case 3:
			{
				setNick(getter.getStringValue());
				break;
			}
			case TITLE:
			case 4:
			{
				setTitle(getter.getStringValue());
				break;
			}
			case PRICE:
			case 5:
			{
				setPrice(getter.getDoubleValue());
				break;
			}
			case ITEM_LOCATION:
			case 6:
			{
				setItemLocation(getter.getStringValue());
				break;
			}
			case SELLER_CREDIT_SCORE:
			case 7:
			{
				setSellerCreditScore(getter.getIntValue());
				break;
			}
			case PIC_URL:
			case 8:
			{
				setPicUrl(getter.getStringValue());
				break;
			}
			case COUPON_RATE:
			case 9:
			{
				setCouponRate(getter.getStringValue());
				break;
			}
			case COUPON_START_TIME:
			case 10:
			{
				setCouponStartTime(getter.getStringValue());
				break;
			}
			case COUPON_END_TIME:
			case 11:
			{
				setCouponEndTime(getter.getStringValue());
				break;
			}
			case COUPON_PRICE:
			case 12:
			{
				setCouponPrice(getter.getDoubleValue());
				break;
			}
			case COMMISSION_RATE:
			case 13:
			{
				setCommissionRate(getter.getDoubleValue());
				break;
			}
			case COMMISSION:
			case 14:
			{
				setCommission(getter.getDoubleValue());
				break;
			}
			case COMMISSION_NUM:
			case 15:
			{
				setCommissionNum(getter.getStringValue());
				break;
			}
			case COMMISSION_VOLUME:
			case 16:
			{
				setCommissionVolume(getter.getDoubleValue());
				break;
			}
			case VOLUME:
			case 17:
			{
				setVolume(getter.getIntValue());
				break;
			}
			case SHOP_TYPE:
			case 18:
			{
				setShopType(getter.getStringValue());
				break;
			}
			case POST_FLAG:
			case 19:
			{
				setPostFlag(getter.getStringValue());
				break;
			}
			case PROMOTION_PRICE:
			case 20:
			{
				setPromotionPrice(getter.getDoubleValue());
				break;
			}
			case IS_SHELVES:
			case 21:
			{
				// Whatever boolean the getter yields is stored, and the field is marked present.
				setIsShelves(getter.getBooleanValue());
				break;
			}
			case CID:
			case 22:
			{
				setCid(getter.getLongValue());
				break;
			}
			case SID:
			case 23:
			{
				setSid(getter.getLongValue());
				break;
			}
			default:
			{
				// Unknown ids return the superclass's answer instead of the true returned below.
				return super.onAssignField(field, getter);
			}
		}
		return true;
	}


	/**
	 * When obj is a BCItemAtb, copies every value and presence flag into it, with string
	 * references shared; for other types only the superclass conversion runs.
	 */
	@Override
	public <T extends IVModel> T convert(T obj)
	{
		if(obj instanceof BCItemAtb)
		{
			BCItemAtb _Atb = (BCItemAtb)obj;
			_Atb.mId = mId;
			_Atb.mHasId = mHasId;
			_Atb.mOpenIid = mOpenIid;
			_Atb.mSellerId = mSellerId;
			_Atb.mHasSellerId = mHasSellerId;
			_Atb.mNick = mNick;
			_Atb.mTitle = mTitle;
			_Atb.mPrice = mPrice;
			_Atb.mHasPrice = mHasPrice;
			_Atb.mItemLocation = mItemLocation;
			_Atb.mSellerCreditScore = mSellerCreditScore;
			_Atb.mHasSellerCreditScore = mHasSellerCreditScore;
			_Atb.mPicUrl = mPicUrl;
			_Atb.mCouponRate = mCouponRate;
			_Atb.mCouponStartTime = mCouponStartTime;
			_Atb.mCouponEndTime = mCouponEndTime;
			_Atb.mCouponPrice = mCouponPrice;
			_Atb.mHasCouponPrice = mHasCouponPrice;
			_Atb.mCommissionRate = mCommissionRate;
			_Atb.mHasCommissionRate = mHasCommissionRate;
			_Atb.mCommission = mCommission;
			_Atb.mHasCommission = mHasCommission;
			_Atb.mCommissionNum = mCommissionNum;
			_Atb.mCommissionVolume = mCommissionVolume;
			_Atb.mHasCommissionVolume = mHasCommissionVolume;
			_Atb.mVolume = mVolume;
			_Atb.mHasVolume = mHasVolume;
			_Atb.mShopType = mShopType;
			_Atb.mPostFlag = mPostFlag;
			_Atb.mPromotionPrice = mPromotionPrice;
			_Atb.mHasPromotionPrice = mHasPromotionPrice;
			_Atb.mIsShelves = mIsShelves;
			_Atb.mHasIsShelves = mHasIsShelves;
			_Atb.mCid = mCid;
			_Atb.mHasCid = mHasCid;
			_Atb.mSid = mSid;
			_Atb.mHasSid = mHasSid;
		}
		// The superclass result is returned in both branches.
		return super.convert(obj);
	}


	/**
	 * Adds the 24 members handled at positions 0 to 23 to the superclass's count; adding or
	 * removing a member means changing this number, both switches and convert together.
	 */
	@Override
	public int getMemberCount()
	{
		return super.getMemberCount() + 24;
	}
}
