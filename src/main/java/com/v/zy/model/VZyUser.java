/*
 * Holds one user record as a set of optional fields. Each field can be read and written through
 * typed getters and setters, or generically by a numeric member code through the base model's
 * obtain and assign hooks. Each primitive field is paired with a boolean presence flag, while each
 * string or nested-model field counts as present when its reference is non-null. Getters throw
 * VModelAccessException for absent fields, so callers test the matching has method first. Five
 * members hold nested models, which createModel builds empty by member code, and convert copies
 * every field into another VZyUser before handing on to the base class.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * The class keeps a fixed member layout: 26 own members, each reachable both by a constant code
 * and by an index from 0 to 25, listed in the same order in onObtainField and onAssignField.
 * Adding a member means adding its name and code constants, its storage and accessors, a case in
 * both switches, a line in convert, and raising the count in getMemberCount.
 */
@SuppressWarnings("unchecked")
public class VZyUser extends VBaseObjectModel
{
	/**
	 * Each S_ constant is the member's name and each int constant its code; the codes equal Java's
	 * String.hashCode of the name, e.g. "id" gives 105*31+100 = 3355. The switches share case
	 * labels between codes and indices 0 to 25, so no code may fall in that range or equal another
	 * code, or the switch no longer compiles.
	 */
	public static final String S_ID = "id";
	public static final int ID = 3355;

	public static final String S_ACCOUNT = "account";
	public static final int ACCOUNT = -1177318867;

	public static final String S_PASSWORD = "password";
	public static final int PASSWORD = 1216985755;

	public static final String S_NICKNAME = "nickname";
	public static final int NICKNAME = 70690926;

	public static final String S_SCORE = "score";
	public static final int SCORE = 109264530;

	public static final String S_MOBILE = "mobile";
	public static final int MOBILE = -1068855134;

	public static final String S_SEX = "sex";
	public static final int SEX = 113766;

	public static final String S_HEAD_PORTRAIT = "head_portrait";
	public static final int HEAD_PORTRAIT = -159007974;

	public static final String S_PROVINCE_ID = "province_id";
	public static final int PROVINCE_ID = -1946208118;

	public static final String S_CITY_ID = "city_id";
	public static final int CITY_ID = 785439855;

	public static final String S_COUNTY_ID = "county_id";
	public static final int COUNTY_ID = 1352836144;

	public static final String S_SCHOOL_ID = "school_id";
	public static final int SCHOOL_ID = 135459270;

	public static final String S_GRADE_ID = "grade_id";
	public static final int GRADE_ID = 89525891;

	public static final String S_REGISTER_TIME = "register_time";
	public static final int REGISTER_TIME = -1389917463;

	public static final String S_END_TIME = "end_time";
	public static final int END_TIME = 1725551537;

	public static final String S_PROVINCE = "province";
	/**
	 * The codes for province, city, county, school and grade also choose which nested model
	 * createModel builds.
	 */
	public static final int PROVINCE = -987485392;

	public static final String S_CITY = "city";
	public static final int CITY = 3053931;

	public static final String S_COUNTY = "county";
	public static final int COUNTY = -1354575542;

	public static final String S_SCHOOL = "school";
	public static final int SCHOOL = -907977868;

	public static final String S_GRADE = "grade";
	public static final int GRADE = 98615255;

	public static final String S_TYPE = "type";
	public static final int TYPE = 3575610;

	public static final String S_SQL_TYPE = "sql_type";
	public static final int SQL_TYPE = -1048315125;

	public static final String S_REAL_NAME = "real_name";
	public static final int REAL_NAME = -884593524;

	public static final String S_STATUS = "status";
	public static final int STATUS = -892481550;

	public static final String S_REGISTER_TYPE = "register_type";
	public static final int REGISTER_TYPE = -1389901994;

	public static final String S_INVITE_CODE = "invite_code";
	public static final int INVITE_CODE = -1504168605;

	/**
	 * A long has no null, so mHasId records whether the id was ever set; mId of 0 with mHasId
	 * false reads as absent, not as zero.
	 */
	private long mId;

	private boolean mHasId;

	/**
	 * String fields have no separate flag and use null for absent, so setAccount(null) makes
	 * hasAccount false and getAccount throw again.
	 */
	private String mAccount;

	private String mPassword;

	private String mNickname;

	private int mScore;

	private boolean mHasScore;

	private String mMobile;

	private int mSex;

	private boolean mHasSex;

	private String mHeadPortrait;

	private long mProvinceId;

	private boolean mHasProvinceId;

	private long mCityId;

	private boolean mHasCityId;

	private long mCountyId;

	private boolean mHasCountyId;

	private long mSchoolId;

	private boolean mHasSchoolId;

	private long mGradeId;

	private boolean mHasGradeId;

	private long mRegisterTime;

	private boolean mHasRegisterTime;

	private long mEndTime;

	private boolean mHasEndTime;

	/**
	 * Nested models are held by reference; convert hands the same instances to the destination
	 * instead of cloning them.
	 */
	private VZyProvince mProvince;

	private VZyCity mCity;

	private VZyCounty mCounty;

	private VZySchool mSchool;

	private VZyGrade mGrade;

	private int mType;

	private boolean mHasType;

	private int mSqlType;

	private boolean mHasSqlType;

	private String mRealName;

	private int mStatus;

	private boolean mHasStatus;

	private int mRegisterType;

	private boolean mHasRegisterType;

	private String mInviteCode;

	/**
	 * Throws instead of returning the default 0 when the id was never assigned. Every getter below
	 * follows this pattern: primitives check their flag and references check for null.
	 */
	public long getId()
	{
		if(!mHasId)
			throw new VModelAccessException(this, "id");
		return mId;
	}

	public String getAccount()
	{
		if(mAccount == null)
			throw new VModelAccessException(this, "account");
		return mAccount;
	}

	public String getPassword()
	{
		if(mPassword == null)
			throw new VModelAccessException(this, "password");
		return mPassword;
	}

	public String getNickname()
	{
		if(mNickname == null)
			throw new VModelAccessException(this, "nickname");
		return mNickname;
	}

	public int getScore()
	{
		if(!mHasScore)
			throw new VModelAccessException(this, "score");
		return mScore;
	}

	public String getMobile()
	{
		if(mMobile == null)
			throw new VModelAccessException(this, "mobile");
		return mMobile;
	}

	public int getSex()
	{
		if(!mHasSex)
			throw new VModelAccessException(this, "sex");
		return mSex;
	}

	public String getHeadPortrait()
	{
		if(mHeadPortrait == null)
			throw new VModelAccessException(this, "head_portrait");
		return mHeadPortrait;
	}

	public long getProvinceId()
	{
		if(!mHasProvinceId)
			throw new VModelAccessException(this, "province_id");
		return mProvinceId;
	}

	public long getCityId()
	{
		if(!mHasCityId)
			throw new VModelAccessException(this, "city_id");
		return mCityId;
	}

	public long getCountyId()
	{
		if(!mHasCountyId)
			throw new VModelAccessException(this, "county_id");
		return mCountyId;
	}

	public long getSchoolId()
	{
		if(!mHasSchoolId)
			throw new VModelAccessException(this, "school_id");
		return mSchoolId;
	}

	public long getGradeId()
	{
		if(!mHasGradeId)
			throw new VModelAccessException(this, "grade_id");
		return mGradeId;
	}

	public long getRegisterTime()
	{
		if(!mHasRegisterTime)
			throw new VModelAccessException(this, "register_time");
		return mRegisterTime;
	}

	public long getEndTime()
	{
		if(!mHasEndTime)
			throw new VModelAccessException(this, "end_time");
		return mEndTime;
	}

	/**
	 * Returns the stored nested model itself, so changes made through it show up in this user.
	 */
	public VZyProvince getProvince()
	{
		if(mProvince == null)
			throw new VModelAccessException(this, "province");
		return mProvince;
	}

	public VZyCity getCity()
	{
		if(mCity == null)
			throw new VModelAccessException(this, "city");
		return mCity;
	}

	public VZyCounty getCounty()
	{
		if(mCounty == null)
			throw new VModelAccessException(this, "county");
		return mCounty;
	}

	public VZySchool getSchool()
	{
		if(mSchool == null)
			throw new VModelAccessException(this, "school");
		return mSchool;
	}

	public VZyGrade getGrade()
	{
		if(mGrade == null)
			throw new VModelAccessException(this, "grade");
		return mGrade;
	}

	public int getType()
	{
		if(!mHasType)
			throw new VModelAccessException(this, "type");
		return mType;
	}

	public int getSqlType()
	{
		if(!mHasSqlType)
			throw new VModelAccessException(this, "sql_type");
		return mSqlType;
	}

	public String getRealName()
	{
		if(mRealName == null)
			throw new VModelAccessException(this, "real_name");
		return mRealName;
	}

	public int getStatus()
	{
		if(!mHasStatus)
			throw new VModelAccessException(this, "status");
		return mStatus;
	}

	public int getRegisterType()
	{
		if(!mHasRegisterType)
			throw new VModelAccessException(this, "register_type");
		return mRegisterType;
	}

	public String getInviteCode()
	{
		if(mInviteCode == null)
			throw new VModelAccessException(this, "invite_code");
		return mInviteCode;
	}

	/**
	 * Setting a primitive always raises its flag, and no setter lowers it again. A primitive field
	 * stays present on this instance unless convert copies a false flag onto it from another user.
	 */
	public void setId(long field)
	{
		mId = field;
		mHasId = true;
	}

	/**
	 * Accepts null, which is the only way to return a string field to absent.
	 */
	public void setAccount(String field)
	{
		mAccount = field;
	}

	public void setPassword(String field)
	{
		mPassword = field;
	}

	public void setNickname(String field)
	{
		mNickname = field;
	}

	public void setScore(int field)
	{
		mScore = field;
		mHasScore = true;
	}

	public void setMobile(String field)
	{
		mMobile = field;
	}

	public void setSex(int field)
	{
		mSex = field;
		mHasSex = true;
	}

	public void setHeadPortrait(String field)
	{
		mHeadPortrait = field;
	}

	public void setProvinceId(long field)
	{
		mProvinceId = field;
		mHasProvinceId = true;
	}

	public void setCityId(long field)
	{
		mCityId = field;
		mHasCityId = true;
	}

	public void setCountyId(long field)
	{
		mCountyId = field;
		mHasCountyId = true;
	}

	public void setSchoolId(long field)
	{
		mSchoolId = field;
		mHasSchoolId = true;
	}

	public void setGradeId(long field)
	{
		mGradeId = field;
		mHasGradeId = true;
	}

	public void setRegisterTime(long field)
	{
		mRegisterTime = field;
		mHasRegisterTime = true;
	}

	public void setEndTime(long field)
	{
		mEndTime = field;
		mHasEndTime = true;
	}

	public void setProvince(VZyProvince field)
	{
		mProvince = field;
	}

	public void setCity(VZyCity field)
	{
		mCity = field;
	}

	public void setCounty(VZyCounty field)
	{
		mCounty = field;
	}

	public void setSchool(VZySchool field)
	{
		mSchool = field;
	}

	public void setGrade(VZyGrade field)
	{
		mGrade = field;
	}

	public void setType(int field)
	{
		mType = field;
		mHasType = true;
	}

	public void setSqlType(int field)
	{
		mSqlType = field;
		mHasSqlType = true;
	}

	public void setRealName(String field)
	{
		mRealName = field;
	}

	public void setStatus(int field)
	{
		mStatus = field;
		mHasStatus = true;
	}

	public void setRegisterType(int field)
	{
		mRegisterType = field;
		mHasRegisterType = true;
	}

	public void setInviteCode(String field)
	{
		mInviteCode = field;
	}

	/**
	 * Each has method mirrors its getter's check exactly, so a getter throws precisely when its
	 * has method returns false.
	 */
	public boolean hasId()
	{
		return mHasId;
	}

	public boolean hasAccount()
	{
		return mAccount != null;
	}

	public boolean hasPassword()
	{
		return mPassword != null;
	}

	public boolean hasNickname()
	{
		return mNickname != null;
	}

	public boolean hasScore()
	{
		return mHasScore;
	}

	public boolean hasMobile()
	{
		return mMobile != null;
	}

	public boolean hasSex()
	{
		return mHasSex;
	}

	public boolean hasHeadPortrait()
	{
		return mHeadPortrait != null;
	}

	public boolean hasProvinceId()
	{
		return mHasProvinceId;
	}

	public boolean hasCityId()
	{
		return mHasCityId;
	}

	public boolean hasCountyId()
	{
		return mHasCountyId;
	}

	public boolean hasSchoolId()
	{
		return mHasSchoolId;
	}

	public boolean hasGradeId()
	{
		return mHasGradeId;
	}

	public boolean hasRegisterTime()
	{
		return mHasRegisterTime;
	}

	public boolean hasEndTime()
	{
		return mHasEndTime;
	}

	public boolean hasProvince()
	{
		return mProvince != null;
	}

	public boolean hasCity()
	{
		return mCity != null;
	}

	public boolean hasCounty()
	{
		return mCounty != null;
	}

	public boolean hasSchool()
	{
		return mSchool != null;
	}

	public boolean hasGrade()
	{
		return mGrade != null;
	}

	public boolean hasType()
	{
		return mHasType;
	}

	public boolean hasSqlType()
	{
		return mHasSqlType;
	}

	public boolean hasRealName()
	{
		return mRealName != null;
	}

	public boolean hasStatus()
	{
		return mHasStatus;
	}

	public boolean hasRegisterType()
	{
		return mHasRegisterType;
	}

	public boolean hasInviteCode()
	{
		return mInviteCode != null;
	}

	/**
	 * Returns an empty instance of the right nested type when the base class needs a model for one
	 * of the five nested members, matched by code. Any other code, including those of plain
	 * fields, goes to the base implementation; isRoot and onlyField are only passed on.
	 */
	public IVModel createModel(boolean isRoot, int memberCode, boolean onlyField)
	{
		switch(memberCode)
		{
			case PROVINCE:
				return new VZyProvince();
			case CITY:
				return new VZyCity();
			case COUNTY:
				return new VZyCounty();
			case SCHOOL:
				return new VZySchool();
			case GRADE:
				return new VZyGrade();
		}
		return super.createModel(isRoot, memberCode, onlyField);
	}

	// Members are addressed either by their hash code or by their index
	protected void onObtainField(int memberCode, IVFieldSetter setter)
	{
		// Reports one member's name and current value to the setter, chosen by code or index.
		// Primitives also pass their presence flag, while strings and models pass just the
		// reference, which is null when absent. For example, both 4 and 109264530 report score
		// together with mHasScore.
		switch(memberCode)
		{
			case ID:
			case 0:
				setter.setLongValue(mHasId, S_ID, mId);
				break;
			case ACCOUNT:
			case 1:
				setter.setStringValue(S_ACCOUNT, mAccount);
				break;
			case PASSWORD:
			case 2:
				setter.setStringValue(S_PASSWORD, mPassword);
				break;
			case NICKNAME:
			case 3:
				setter.setStringValue(S_NICKNAME, mNickname);
				break;
			case SCORE:
			case 4:
				setter.setIntValue(mHasScore, S_SCORE, mScore);
				break;
			case MOBILE:
			case 5:
				setter.setStringValue(S_MOBILE, mMobile);
				break;
			case SEX:
			case 6:
				setter.setIntValue(mHasSex, S_SEX, mSex);
				break;
			case HEAD_PORTRAIT:
			case 7:
				setter.setStringValue(S_HEAD_PORTRAIT, mHeadPortrait);
				break;
			case PROVINCE_ID:
			case 8:
				setter.setLongValue(mHasProvinceId, S_PROVINCE_ID, mProvinceId);
				break;
			case CITY_ID:
			case 9:
				setter.setLongValue(mHasCityId, S_CITY_ID, mCityId);
				break;
			case COUNTY_ID:
			case 10:
				setter.setLongValue(mHasCountyId, S_COUNTY_ID, mCountyId);
				break;
			case SCHOOL_ID:
			case 11:
				setter.setLongValue(mHasSchoolId, S_SCHOOL_ID, mSchoolId);
				break;
			case GRADE_ID:
			case 12:
				setter.setLongValue(mHasGradeId, S_GRADE_ID, mGradeId);
				break;
			case REGISTER_TIME:
			case 13:
				setter.setLongValue(mHasRegisterTime, S_REGISTER_TIME, mRegisterTime);
				break;
			case END_TIME:
			case 14:
				setter.setLongValue(mHasEndTime, S_END_TIME, mEndTime);
				break;
			case PROVINCE:
			case 15:
				setter.setModelValue(S_PROVINCE, mProvince);
				break;
			case CITY:
			case 16:
				setter.setModelValue(S_CITY, mCity);
				break;
			case COUNTY:
			case 17:
				setter.setModelValue(S_COUNTY, mCounty);
				break;
			case SCHOOL:
			case 18:
				setter.setModelValue(S_SCHOOL, mSchool);
				break;
			case GRADE:
			case 19:
				setter.setModelValue(S_GRADE, mGrade);
				break;
			case TYPE:
			case 20:
				setter.setIntValue(mHasType, S_TYPE, mType);
				break;
			case SQL_TYPE:
			case 21:
				setter.setIntValue(mHasSqlType, S_SQL_TYPE, mSqlType);
				break;
			case REAL_NAME:
			case 22:
				setter.setStringValue(S_REAL_NAME, mRealName);
				break;
			case STATUS:
			case 23:
				setter.setIntValue(mHasStatus, S_STATUS, mStatus);
				break;
			case REGISTER_TYPE:
			case 24:
				setter.setIntValue(mHasRegisterType, S_REGISTER_TYPE, mRegisterType);
				break;
			case INVITE_CODE:
			case 25:
				setter.setStringValue(S_INVITE_CODE, mInviteCode);
				break;
			default:
				// Codes outside this class's 52 labels go to the base class, so its own members
				// still resolve through this same hook.
				super.onObtainField(memberCode, setter);
				break;
		}
	}

	protected boolean onAssignField(int memberCode, IVFieldGetter getter)
	{
		// done starts true because every own case handles its member; only the default branch can
		// yield false, by passing on the base class's answer for a code this class does not know.
		boolean done = true;
		switch(memberCode)
		{
			case ID:
			case 0:
				// Values go through the setters rather than straight into fields so that primitive
				// presence flags are raised. An assignment marks the field present even when the
				// incoming value is 0.
				setId(getter.getLongValue());
				break;
			case ACCOUNT:
			case 1:
				setAccount(getter.getStringValue());
				break;
			case PASSWORD:
			case 2:
				setPassword(getter.getStringValue());
				break;
			case NICKNAME:
			case 3:
				setNickname(getter.getStringValue());
				break;
			case SCORE:
			case 4:
				setScore(getter.getIntValue());
				break;
			case MOBILE:
			case 5:
				setMobile(getter.getStringValue());
				break;
			case SEX:
			case 6:
				setSex(getter.getIntValue());
				break;
			case HEAD_PORTRAIT:
			case 7:
				setHeadPortrait(getter.getStringValue());
				break;
			case PROVINCE_ID:
			case 8:
				setProvinceId(getter.getLongValue());
				break;
			case CITY_ID:
			case 9:
				setCityId(getter.getLongValue());
				break;
			case COUNTY_ID:
			case 10:
				setCountyId(getter.getLongValue());
				break;
			case SCHOOL_ID:
			case 11:
				setSchoolId(getter.getLongValue());
				break;
			case GRADE_ID:
			case 12:
				setGradeId(getter.getLongValue());
				break;
			case REGISTER_TIME:
			case 13:
				setRegisterTime(getter.getLongValue());
				break;
			case END_TIME:
			case 14:
				setEndTime(getter.getLongValue());
				break;
			case PROVINCE:
			case 15:
				// The cast throws ClassCastException if the getter yields a model of another type.
				// A null passes the cast and leaves the province absent.
				setProvince((VZyProvince)getter.getModelValue());
				break;
			case CITY:
			case 16:
				setCity((VZyCity)getter.getModelValue());
				break;
			case COUNTY:
			case 17:
				setCounty((VZyCounty)getter.getModelValue());
				break;
			case SCHOOL:
			case 18:
				setSchool((VZySchool)getter.getModelValue());
				break;
			case GRADE:
			case 19:
				setGrade((VZyGrade)getter.getModelValue());
				break;
			case TYPE:
			case 20:
				setType(getter.getIntValue());
				break;
			case SQL_TYPE:
			case 21:
				setSqlType(getter.getIntValue());
				break;
			case REAL_NAME:
			case 22:
				setRealName(getter.getStringValue());
				break;
			case STATUS:
			case 23:
				setStatus(getter.getIntValue());
				break;
			case REGISTER_TYPE:
			case 24:
				setRegisterType(getter.getIntValue());
				break;
			case INVITE_CODE:
			case 25:
				setInviteCode(getter.getStringValue());
				break;
			default:
				done = super.onAssignField(memberCode, getter);
				break;
		}
		return done;
	}

	public <T extends IVModel> T convert(T m)
	{
		// Copies every field, flags included, only when m is a VZyUser or a subclass of it, so
		// absent fields stay absent in the copy; strings and nested models are shared, not cloned.
		// For any other model type nothing in this class is written. In both cases super.convert
		// then runs on m and its result is returned, so base-class state is handled there.
		if(m instanceof VZyUser)
		{
			// The instanceof test above guards this cast, so it cannot fail.
			VZyUser dest = (VZyUser)m;
			dest.mId = mId;
			dest.mHasId = mHasId;
			dest.mAccount = mAccount;
			dest.mPassword = mPassword;
			dest.mNickname = mNickname;
			dest.mScore = mScore;
			dest.mHasScore = mHasScore;
			dest.mMobile = mMobile;
			dest.mSex = mSex;
			dest.mHasSex = mHasSex;
			dest.mHeadPortrait = mHeadPortrait;
			dest.mProvinceId = mProvinceId;
			dest.mHasProvinceId = mHasProvinceId;
			dest.mCityId = mCityId;
			dest.mHasCityId = mHasCityId;
			dest.mCountyId = mCountyId;
			dest.mHasCountyId = mHasCountyId;
			dest.mSchoolId = mSchoolId;
			dest.mHasSchoolId = mHasSchoolId;
			dest.mGradeId = mGradeId;
			dest.mHasGradeId = mHasGradeId;
			dest.mRegisterTime = mRegisterTime;
			dest.mHasRegisterTime = mHasRegisterTime;
			dest.mEndTime = mEndTime;
			dest.mHasEndTime = mHasEndTime;
			dest.mProvince = mProvince;
			dest.mCity = mCity;
			dest.mCounty = mCounty;
			dest.mSchool = mSchool;
			dest.mGrade = mGrade;
			dest.mType = mType;
			dest.mHasType = mHasType;
			dest.mSqlType = mSqlType;
			dest.mHasSqlType = mHasSqlType;
			dest.mRealName = mRealName;
			dest.mStatus = mStatus;
			dest.mHasStatus = mHasStatus;
			dest.mRegisterType = mRegisterType;
			dest.mHasRegisterType = mHasRegisterType;
			dest.mInviteCode = mInviteCode;
		}
		return super.convert(m);
	}

	public int getMemberCount()
	{
		// 26 equals the count of indices 0 through 25 used in both switches, so it must change
		// together with them.
		return super.getMemberCount() + 26;
	}
}
