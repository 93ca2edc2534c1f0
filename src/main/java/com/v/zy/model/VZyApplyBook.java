/*
 * Holds one book-application record as 36 typed fields, each of which can be present or absent.
 * Long and int fields track presence with a separate boolean flag that only their setter turns on,
 * while String fields count as present whenever they are non-null. The getters throw
 * VModelAccessException for an absent field, so callers test the matching has method first.
 * onObtainField and onAssignField let generic code read and write any field by a numeric member
 * id, accepting either the named constant or the field's 0-based position. convert copies all of
 * this state into another instance of the same class before deferring to the base class.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * Presence follows two rules by type: primitives rely on an mHas flag, Strings on null. Code that
 * adds a field must pick the matching rule in its getter, setter, has method, both switches and
 * convert.
 */
public class VZyApplyBook extends VBaseObjectModel {
	
	// field name
	public static final String S_ID = "id";
	/**
	 * Each S_ constant is the key handed to the field setter in onObtainField; the getters'
	 * exception messages repeat the same text as literals, so a rename has to touch both.
	 */
	public static final String S_SUBJECT_ID = "subject_id";
	public static final String S_GRADE_ID = "grade_id";
	public static final String S_BOOK_VERSION_ID = "book_version_id";
	public static final String S_VOLUMES_ID = "volumes_id";
	public static final String S_COVER_PHOTO = "cover_photo";
	public static final String S_COVER_THUMBNAIL = "cover_thumbnail";
	public static final String S_COVER_UPLOADER = "cover_uploader";
	public static final String S_COVER_UPLOAD_TIME = "cover_upload_time";
	public static final String S_BOOK_NAME = "book_name";
	public static final String S_CATALOGS = "catalogs";
	public static final String S_CATALOGS_THUMBNAIL = "catalogs_thumbnail";
	public static final String S_CATALOGS_UPLOADER = "catalogs_uploader";
	public static final String S_CATALOGS_UPLOAD_TIME = "catalogs_upload_time";
	public static final String S_APPLY_USER_ID = "apply_user_id";
	public static final String S_APPLY_TIME = "apply_time";
	public static final String S_COMPLETE_TIME = "complete_time";
	public static final String S_VOTE_COUNT = "vote_count";
	public static final String S_LOCAL = "local";
	public static final String S_PRESS = "press";
	public static final String S_VERSION = "version";
	public static final String S_VOTE_NUM = "vote_num";
	public static final String S_TYPE = "type";
	public static final String S_PAGE = "page";
	public static final String S_NUM_PER_PAGE = "num_per_page";
	public static final String S_BOOK_TYPE = "book_type";
	public static final String S_SQL_TYPE = "sql_type";
	public static final String S_BAR_CODE = "bar_code";
	public static final String S_GIVE_CODE = "give_code";
	public static final String S_CIP = "cip";
	public static final String S_SORT_ID = "sort_id";
	public static final String S_FAIL_STATE = "fail_state";
	public static final String S_IS_APPLY = "is_apply";
	public static final String S_COVER_FAIL_BOOK_ID = "cover_fail_book_id";
	public static final String S_FAIL_HISTORY = "fail_history";
	public static final String S_PRICE_TYPE = "price_type";
	
	// field id
	public static final int ID = 3355;
	/**
	 * These member ids are the first case label of each field in both switches, next to the
	 * field's position 0x00 to 0x23. All 72 labels must differ, because Java rejects duplicate
	 * case labels, so no id here may fall in 0 to 35 or match another.
	 */
	public static final int SUBJECT_ID = -573637362;
	public static final int GRADE_ID = 89525891;
	public static final int BOOK_VERSION_ID = 270558456;
	public static final int VOLUMES_ID = -1551662463;
	public static final int COVER_PHOTO = 178851754;
	public static final int COVER_THUMBNAIL = -320428444;
	public static final int COVER_UPLOADER = 956545526;
	public static final int COVER_UPLOAD_TIME = -665621053;
	public static final int BOOK_NAME = 2024628769;
	public static final int CATALOGS = 46965626;
	public static final int CATALOGS_THUMBNAIL = 2099863143;
	public static final int CATALOGS_UPLOADER = -212306541;
	public static final int CATALOGS_UPLOAD_TIME = 1657286918;
	public static final int APPLY_USER_ID = -2004170178;
	public static final int APPLY_TIME = 89423102;
	public static final int COMPLETE_TIME = 184989203;
	public static final int VOTE_COUNT = 2082975610;
	public static final int LOCAL = 103145323;
	public static final int PRESS = 106931267;
	public static final int VERSION = 351608024;
	public static final int VOTE_NUM = -1655920463;
	public static final int TYPE = 3575610;
	public static final int PAGE = 3433103;
	public static final int NUM_PER_PAGE = 2094379274;
	public static final int BOOK_TYPE = 2024830672;
	public static final int SQL_TYPE = -1048315125;
	public static final int BAR_CODE = -1755218279;
	public static final int GIVE_CODE = 1455832667;
	public static final int CIP = 98506;
	public static final int SORT_ID = -2024591524;
	public static final int FAIL_STATE = 408203312;
	public static final int IS_APPLY = 107998233;
	public static final int COVER_FAIL_BOOK_ID = 1293580696;
	public static final int FAIL_HISTORY = -29531021;
	public static final int PRICE_TYPE = -1463157648;
	
	/**
	 * Backing values. A primitive here means nothing unless its mHas flag is true: a never-set
	 * long reads 0, yet its getter throws.
	 */
	private long mId;
	private long mSubjectId;
	private long mGradeId;
	private long mBookVersionId;
	private long mVolumesId;
	/**
	 * String fields have no flag, and null is the absent state, so passing null to a setter makes
	 * the field absent again.
	 */
	private String mCoverPhoto;
	private String mCoverThumbnail;
	private long mCoverUploader;
	private String mCoverUploadTime;
	private String mBookName;
	private String mCatalogs;
	private String mCatalogsThumbnail;
	private long mCatalogsUploader;
	private String mCatalogsUploadTime;
	private long mApplyUserId;
	private String mApplyTime;
	private String mCompleteTime;
	private long mVoteCount;
	private String mLocal;
	private String mPress;
	private String mVersion;
	private long mVoteNum;
	/**
	 * Int fields follow the same flag rule as the long fields above, using setIntValue and
	 * getIntValue in the switches.
	 */
	private int mType;
	private int mPage;
	private int mNumPerPage;
	private int mBookType;
	private int mSqlType;
	private String mBarCode;
	private int mGiveCode;
	private String mCip;
	private long mSortId;
	private String mFailState;
	private int mIsApply;
	private long mCoverFailBookId;
	private String mFailHistory;
	private int mPriceType;
	
	/**
	 * Presence flags, one per primitive field (20 in all). Setters only turn a flag on. A flag
	 * goes back to false only when convert copies a false flag onto a target instance.
	 */
	private boolean mHasId;
	private boolean mHasSubjectId;
	private boolean mHasGradeId;
	private boolean mHasBookVersionId;
	private boolean mHasVolumesId;
	private boolean mHasCoverUploader;
	private boolean mHasCatalogsUploader;
	private boolean mHasApplyUserId;
	private boolean mHasVoteCount;
	private boolean mHasVoteNum;
	private boolean mHasType;
	private boolean mHasPage;
	private boolean mHasNumPerPage;
	private boolean mHasBookType;
	private boolean mHasSqlType;
	private boolean mHasGiveCode;
	private boolean mHasSortId;
	private boolean mHasIsApply;
	private boolean mHasCoverFailBookId;
	private boolean mHasPriceType;
	
	/**
	 * Throws instead of returning 0 when unset, so a stored 0 and a missing id stay
	 * distinguishable; call hasId first when absence is possible.
	 */
	public long getId() {
		if (mHasId)
			return mId;
		else
			throw new VModelAccessException(this, "id");
	}

	/**
	 * Every primitive getter repeats this pattern, and each flag is independent, so setting one id
	 * never makes another readable.
	 */
	public long getSubjectId() {
		if (mHasSubjectId)
			return mSubjectId;
		else
			throw new VModelAccessException(this, "subject_id");
	}

	public long getGradeId() {
		if (mHasGradeId)
			return mGradeId;
		else
			throw new VModelAccessException(this, "grade_id");
	}

	public long getBookVersionId() {
		if (mHasBookVersionId)
			return mBookVersionId;
		else
			throw new VModelAccessException(this, "book_version_id");
	}

	public long getVolumesId() {
		if (mHasVolumesId)
			return mVolumesId;
		else
			throw new VModelAccessException(this, "volumes_id");
	}

	/**
	 * String getters test for null rather than a flag, so after setCoverPhoto(null) this throws
	 * again.
	 */
	public String getCoverPhoto() {
		if (mCoverPhoto != null)
			return mCoverPhoto;
		else
			throw new VModelAccessException(this, "cover_photo");
	}

	public String getCoverThumbnail() {
		if (mCoverThumbnail != null)
			return mCoverThumbnail;
		else
			throw new VModelAccessException(this, "cover_thumbnail");
	}

	/**
	 * cover_uploader and catalogs_uploader are separate longs with separate flags, even though the
	 * cover and catalog groups have the same shape.
	 */
	public long getCoverUploader() {
		if (mHasCoverUploader)
			return mCoverUploader;
		else
			throw new VModelAccessException(this, "cover_uploader");
	}

	public String getCoverUploadTime() {
		if (mCoverUploadTime != null)
			return mCoverUploadTime;
		else
			throw new VModelAccessException(this, "cover_upload_time");
	}

	public String getBookName() {
		if (mBookName != null)
			return mBookName;
		else
			throw new VModelAccessException(this, "book_name");
	}

	public String getCatalogs() {
		if (mCatalogs != null)
			return mCatalogs;
		else
			throw new VModelAccessException(this, "catalogs");
	}

	public String getCatalogsThumbnail() {
		if (mCatalogsThumbnail != null)
			return mCatalogsThumbnail;
		else
			throw new VModelAccessException(this, "catalogs_thumbnail");
	}

	public long getCatalogsUploader() {
		if (mHasCatalogsUploader)
			return mCatalogsUploader;
		else
			throw new VModelAccessException(this, "catalogs_uploader");
	}

	public String getCatalogsUploadTime() {
		if (mCatalogsUploadTime != null)
			return mCatalogsUploadTime;
		else
			throw new VModelAccessException(this, "catalogs_upload_time");
	}

	public long getApplyUserId() {
		if (mHasApplyUserId)
			return mApplyUserId;
		else
			throw new VModelAccessException(this, "apply_user_id");
	}

	public String getApplyTime() {
		if (mApplyTime != null)
			return mApplyTime;
		else
			throw new VModelAccessException(this, "apply_time");
	}

	public String getCompleteTime() {
		if (mCompleteTime != null)
			return mCompleteTime;
		else
			throw new VModelAccessException(this, "complete_time");
	}

	public long getVoteCount() {
		if (mHasVoteCount)
			return mVoteCount;
		else
			throw new VModelAccessException(this, "vote_count");
	}

	public String getLocal() {
		if (mLocal != null)
			return mLocal;
		else
			throw new VModelAccessException(this, "local");
	}

	public String getPress() {
		if (mPress != null)
			return mPress;
		else
			throw new VModelAccessException(this, "press");
	}

	public String getVersion() {
		if (mVersion != null)
			return mVersion;
		else
			throw new VModelAccessException(this, "version");
	}

	/**
	 * vote_num and vote_count are distinct fields; setting one leaves the other's getter throwing.
	 */
	public long getVoteNum() {
		if (mHasVoteNum)
			return mVoteNum;
		else
			throw new VModelAccessException(this, "vote_num");
	}

	/**
	 * Int getters behave like the long ones: an unset field throws, and it never falls back to 0.
	 */
	public int getType() {
		if (mHasType)
			return mType;
		else
			throw new VModelAccessException(this, "type");
	}

	/**
	 * page and num_per_page are flagged separately, so a record can carry one without the other.
	 */
	public int getPage() {
		if (mHasPage)
			return mPage;
		else
			throw new VModelAccessException(this, "page");
	}

	public int getNumPerPage() {
		if (mHasNumPerPage)
			return mNumPerPage;
		else
			throw new VModelAccessException(this, "num_per_page");
	}

	public int getBookType() {
		if (mHasBookType)
			return mBookType;
		else
			throw new VModelAccessException(this, "book_type");
	}

	public int getSqlType() {
		if (mHasSqlType)
			return mSqlType;
		else
			throw new VModelAccessException(this, "sql_type");
	}

	public String getBarCode() {
		if (mBarCode != null)
			return mBarCode;
		else
			throw new VModelAccessException(this, "bar_code");
	}

	public int getGiveCode() {
		if (mHasGiveCode)
			return mGiveCode;
		else
			throw new VModelAccessException(this, "give_code");
	}

	public String getCip() {
		if (mCip != null)
			return mCip;
		else
			throw new VModelAccessException(this, "cip");
	}

	public long getSortId() {
		if (mHasSortId)
			return mSortId;
		else
			throw new VModelAccessException(this, "sort_id");
	}

	public String getFailState() {
		if (mFailState != null)
			return mFailState;
		else
			throw new VModelAccessException(this, "fail_state");
	}

	public int getIsApply() {
		if (mHasIsApply)
			return mIsApply;
		else
			throw new VModelAccessException(this, "is_apply");
	}

	public long getCoverFailBookId() {
		if (mHasCoverFailBookId)
			return mCoverFailBookId;
		else
			throw new VModelAccessException(this, "cover_fail_book_id");
	}

	public String getFailHistory() {
		if (mFailHistory != null)
			return mFailHistory;
		else
			throw new VModelAccessException(this, "fail_history");
	}

	public int getPriceType() {
		if (mHasPriceType)
			return mPriceType;
		else
			throw new VModelAccessException(this, "price_type");
	}

	/**
	 * Stores the value and marks it present. No method here clears a primitive field on the same
	 * instance.
	 */
	public void setId(long id) {
		mId = id;
		mHasId = true;
	}

	public void setSubjectId(long subjectId) {
		mSubjectId = subjectId;
		mHasSubjectId = true;
	}

	public void setGradeId(long gradeId) {
		mGradeId = gradeId;
		mHasGradeId = true;
	}

	public void setBookVersionId(long bookVersionId) {
		mBookVersionId = bookVersionId;
		mHasBookVersionId = true;
	}

	public void setVolumesId(long volumesId) {
		mVolumesId = volumesId;
		mHasVolumesId = true;
	}

	/**
	 * Passing null marks cover_photo absent, so hasCoverPhoto turns false and getCoverPhoto
	 * throws.
	 */
	public void setCoverPhoto(String coverPhoto) {
		mCoverPhoto = coverPhoto;
	}

	public void setCoverThumbnail(String coverThumbnail) {
		mCoverThumbnail = coverThumbnail;
	}

	public void setCoverUploader(long coverUploader) {
		mCoverUploader = coverUploader;
		mHasCoverUploader = true;
	}

	public void setCoverUploadTime(String coverUploadTime) {
		mCoverUploadTime = coverUploadTime;
	}

	public void setBookName(String bookName) {
		mBookName = bookName;
	}

	public void setCatalogs(String catalogs) {
		mCatalogs = catalogs;
	}

	public void setCatalogsThumbnail(String catalogsThumbnail) {
		mCatalogsThumbnail = catalogsThumbnail;
	}

	public void setCatalogsUploader(long catalogsUploader) {
		mCatalogsUploader = catalogsUploader;
		mHasCatalogsUploader = true;
	}

	public void setCatalogsUploadTime(String catalogsUploadTime) {
		mCatalogsUploadTime = catalogsUploadTime;
	}

	public void setApplyUserId(long applyUserId) {
		mApplyUserId = applyUserId;
		mHasApplyUserId = true;
	}

	public void setApplyTime(String applyTime) {
		mApplyTime = applyTime;
	}

	public void setCompleteTime(String completeTime) {
		mCompleteTime = completeTime;
	}

	public void setVoteCount(long voteCount) {
		mVoteCount = voteCount;
		mHasVoteCount = true;
	}

	public void setLocal(String local) {
		mLocal = local;
	}

	public void setPress(String press) {
		mPress = press;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	/**
	 * Sets only vote_num's flag; vote_count stays as it was.
	 */
	public void setVoteNum(long voteNum) {
		mVoteNum = voteNum;
		mHasVoteNum = true;
	}

	public void setType(int type) {
		mType = type;
		mHasType = true;
	}

	public void setPage(int page) {
		mPage = page;
		mHasPage = true;
	}

	public void setNumPerPage(int numPerPage) {
		mNumPerPage = numPerPage;
		mHasNumPerPage = true;
	}

	public void setBookType(int bookType) {
		mBookType = bookType;
		mHasBookType = true;
	}

	public void setSqlType(int sqlType) {
		mSqlType = sqlType;
		mHasSqlType = true;
	}

	public void setBarCode(String barCode) {
		mBarCode = barCode;
	}

	public void setGiveCode(int giveCode) {
		mGiveCode = giveCode;
		mHasGiveCode = true;
	}

	public void setCip(String cip) {
		mCip = cip;
	}

	public void setSortId(long sortId) {
		mSortId = sortId;
		mHasSortId = true;
	}

	public void setFailState(String failState) {
		mFailState = failState;
	}

	public void setIsApply(int isApply) {
		mIsApply = isApply;
		mHasIsApply = true;
	}

	public void setCoverFailBookId(long coverFailBookId) {
		mCoverFailBookId = coverFailBookId;
		mHasCoverFailBookId = true;
	}

	public void setFailHistory(String failHistory) {
		mFailHistory = failHistory;
	}

	/**
	 * Last of the 36 fields, position 0x23. A field added after it would take 0x24 in both
	 * switches and raise the count in getMemberCount.
	 */
	public void setPriceType(int priceType) {
		mPriceType = priceType;
		mHasPriceType = true;
	}

	/**
	 * Returns the flag alone and never throws, so it is the guard to use before getId.
	 */
	public boolean hasId() {
		return mHasId;
	}

	public boolean hasSubjectId() {
		return mHasSubjectId;
	}

	public boolean hasGradeId() {
		return mHasGradeId;
	}

	public boolean hasBookVersionId() {
		return mHasBookVersionId;
	}

	public boolean hasVolumesId() {
		return mHasVolumesId;
	}

	/**
	 * For Strings, presence is a non-null test on the stored reference.
	 */
	public boolean hasCoverPhoto() {
		return mCoverPhoto != null;
	}

	public boolean hasCoverThumbnail() {
		return mCoverThumbnail != null;
	}

	public boolean hasCoverUploader() {
		return mHasCoverUploader;
	}

	public boolean hasCoverUploadTime() {
		return mCoverUploadTime != null;
	}

	public boolean hasBookName() {
		return mBookName != null;
	}

	public boolean hasCatalogs() {
		return mCatalogs != null;
	}

	public boolean hasCatalogsThumbnail() {
		return mCatalogsThumbnail != null;
	}

	public boolean hasCatalogsUploader() {
		return mHasCatalogsUploader;
	}

	public boolean hasCatalogsUploadTime() {
		return mCatalogsUploadTime != null;
	}

	public boolean hasApplyUserId() {
		return mHasApplyUserId;
	}

	public boolean hasApplyTime() {
		return mApplyTime != null;
	}

	public boolean hasCompleteTime() {
		return mCompleteTime != null;
	}

	public boolean hasVoteCount() {
		return mHasVoteCount;
	}

	public boolean hasLocal() {
		return mLocal != null;
	}

	public boolean hasPress() {
		return mPress != null;
	}

	public boolean hasVersion() {
		return mVersion != null;
	}

	/**
	 * Reflects only setVoteNum calls or a convert copy, not vote_count.
	 */
	public boolean hasVoteNum() {
		return mHasVoteNum;
	}

	public boolean hasType() {
		return mHasType;
	}

	public boolean hasPage() {
		return mHasPage;
	}

	public boolean hasNumPerPage() {
		return mHasNumPerPage;
	}

	public boolean hasBookType() {
		return mHasBookType;
	}

	public boolean hasSqlType() {
		return mHasSqlType;
	}

	public boolean hasBarCode() {
		return mBarCode != null;
	}

	public boolean hasGiveCode() {
		return mHasGiveCode;
	}

	public boolean hasCip() {
		return mCip != null;
	}

	public boolean hasSortId() {
		return mHasSortId;
	}

	public boolean hasFailState() {
		return mFailState != null;
	}

	public boolean hasIsApply() {
		return mHasIsApply;
	}

	public boolean hasCoverFailBookId() {
		return mHasCoverFailBookId;
	}

	public boolean hasFailHistory() {
		return mFailHistory != null;
	}

	public boolean hasPriceType() {
		return mHasPriceType;
	}

	/**
	 * Writes one field into fieldSetter, chosen by member id. Long and int cases pass their
	 * presence flag along with the value. String cases pass the possibly-null value alone, so null
	 * is how an absent String reaches the setter. Unknown ids go to the superclass.
	 */
	@Override
	protected void onObtainField(int memberId, IVFieldSetter fieldSetter) {
		switch(memberId)
		{
		// Each field answers to two ids: its named constant and its 0-based position in
		// declaration order. For example, price_type matches PRICE_TYPE or 0x23 (35), and id
		// matches ID or 0.
		case ID:
		case 0x00000000:
			fieldSetter.setLongValue(mHasId, S_ID, mId);
			break;
		case SUBJECT_ID:
		case 0x00000001:
			fieldSetter.setLongValue(mHasSubjectId, S_SUBJECT_ID, mSubjectId);
			break;
		case GRADE_ID:
		case 0x00000002:
			fieldSetter.setLongValue(mHasGradeId, S_GRADE_ID, mGradeId);
			break;
		case BOOK_VERSION_ID:
		case 0x00000003:
			fieldSetter.setLongValue(mHasBookVersionId, S_BOOK_VERSION_ID, mBookVersionId);
			break;
		case VOLUMES_ID:
		case 0x00000004:
			fieldSetter.setLongValue(mHasVolumesId, S_VOLUMES_ID, mVolumesId);
			break;
		// Unlike the long cases, no flag is passed here; mCoverPhoto goes out as is, null
		// included.
		case COVER_PHOTO:
		case 0x00000005:
			fieldSetter.setStringValue(S_COVER_PHOTO, mCoverPhoto);
			break;
		case COVER_THUMBNAIL:
		case 0x00000006:
			fieldSetter.setStringValue(S_COVER_THUMBNAIL, mCoverThumbnail);
			break;
		case COVER_UPLOADER:
		case 0x00000007:
			fieldSetter.setLongValue(mHasCoverUploader, S_COVER_UPLOADER, mCoverUploader);
			break;
		case COVER_UPLOAD_TIME:
		case 0x00000008:
			fieldSetter.setStringValue(S_COVER_UPLOAD_TIME, mCoverUploadTime);
			break;
		case BOOK_NAME:
		case 0x00000009:
			fieldSetter.setStringValue(S_BOOK_NAME, mBookName);
			break;
		case CATALOGS:
		case 0x0000000a:
			fieldSetter.setStringValue(S_CATALOGS, mCatalogs);
			break;
		case CATALOGS_THUMBNAIL:
		case 0x0000000b:
			fieldSetter.setStringValue(S_CATALOGS_THUMBNAIL, mCatalogsThumbnail);
			break;
		case CATALOGS_UPLOADER:
		case 0x0000000c:
			fieldSetter.setLongValue(mHasCatalogsUploader, S_CATALOGS_UPLOADER, mCatalogsUploader);
			break;
		case CATALOGS_UPLOAD_TIME:
		case 0x0000000d:
			fieldSetter.setStringValue(S_CATALOGS_UPLOAD_TIME, mCatalogsUploadTime);
			break;
		case APPLY_USER_ID:
		case 0x0000000e:
			fieldSetter.setLongValue(mHasApplyUserId, S_APPLY_USER_ID, mApplyUserId);
			break;
		case APPLY_TIME:
		case 0x0000000f:
			fieldSetter.setStringValue(S_APPLY_TIME, mApplyTime);
			break;
		case COMPLETE_TIME:
		case 0x00000010:
			fieldSetter.setStringValue(S_COMPLETE_TIME, mCompleteTime);
			break;
		case VOTE_COUNT:
		case 0x00000011:
			fieldSetter.setLongValue(mHasVoteCount, S_VOTE_COUNT, mVoteCount);
			break;
		case LOCAL:
		case 0x00000012:
			fieldSetter.setStringValue(S_LOCAL, mLocal);
			break;
		case PRESS:
		case 0x00000013:
			fieldSetter.setStringValue(S_PRESS, mPress);
			break;
		case VERSION:
		case 0x00000014:
			fieldSetter.setStringValue(S_VERSION, mVersion);
			break;
		case VOTE_NUM:
		case 0x00000015:
			fieldSetter.setLongValue(mHasVoteNum, S_VOTE_NUM, mVoteNum);
			break;
		// Int fields use setIntValue with their flag, the same way the long cases use
		// setLongValue.
		case TYPE:
		case 0x00000016:
			fieldSetter.setIntValue(mHasType, S_TYPE, mType);
			break;
		case PAGE:
		case 0x00000017:
			fieldSetter.setIntValue(mHasPage, S_PAGE, mPage);
			break;
		case NUM_PER_PAGE:
		case 0x00000018:
			fieldSetter.setIntValue(mHasNumPerPage, S_NUM_PER_PAGE, mNumPerPage);
			break;
		case BOOK_TYPE:
		case 0x00000019:
			fieldSetter.setIntValue(mHasBookType, S_BOOK_TYPE, mBookType);
			break;
		case SQL_TYPE:
		case 0x0000001a:
			fieldSetter.setIntValue(mHasSqlType, S_SQL_TYPE, mSqlType);
			break;
		case BAR_CODE:
		case 0x0000001b:
			fieldSetter.setStringValue(S_BAR_CODE, mBarCode);
			break;
		case GIVE_CODE:
		case 0x0000001c:
			fieldSetter.setIntValue(mHasGiveCode, S_GIVE_CODE, mGiveCode);
			break;
		case CIP:
		case 0x0000001d:
			fieldSetter.setStringValue(S_CIP, mCip);
			break;
		case SORT_ID:
		case 0x0000001e:
			fieldSetter.setLongValue(mHasSortId, S_SORT_ID, mSortId);
			break;
		case FAIL_STATE:
		case 0x0000001f:
			fieldSetter.setStringValue(S_FAIL_STATE, mFailState);
			break;
		case IS_APPLY:
		case 0x00000020:
			fieldSetter.setIntValue(mHasIsApply, S_IS_APPLY, mIsApply);
			break;
		case COVER_FAIL_BOOK_ID:
		case 0x00000021:
			fieldSetter.setLongValue(mHasCoverFailBookId, S_COVER_FAIL_BOOK_ID, mCoverFailBookId);
			break;
		case FAIL_HISTORY:
		case 0x00000022:
			fieldSetter.setStringValue(S_FAIL_HISTORY, mFailHistory);
			break;
		case PRICE_TYPE:
		case 0x00000023:
			fieldSetter.setIntValue(mHasPriceType, S_PRICE_TYPE, mPriceType);
			break;
		// Any other id, including positions 36 and up, is passed to the superclass's
		// onObtainField.
		default:
			super.onObtainField(memberId, fieldSetter);
			break;
		}
	}
	
	/**
	 * Reads one value from fieldGetter and stores it through the matching setter, so the primitive
	 * flags are set as a side effect. Returns true for every id handled here, and for any other id
	 * returns whatever the superclass returns.
	 */
	@Override
	protected boolean onAssignField(int memberId, IVFieldGetter fieldGetter) {
		// Starts true because each listed case counts as handled; only the default branch can
		// change it.
		boolean processed = true;
		switch(memberId)
		{
		case ID:
		case 0x00000000:
			// Going through setId rather than assigning mId also sets mHasId. A direct assignment
			// would leave getId throwing after a successful assign.
			setId(fieldGetter.getLongValue());
			break;
		case SUBJECT_ID:
		case 0x00000001:
			setSubjectId(fieldGetter.getLongValue());
			break;
		case GRADE_ID:
		case 0x00000002:
			setGradeId(fieldGetter.getLongValue());
			break;
		case BOOK_VERSION_ID:
		case 0x00000003:
			setBookVersionId(fieldGetter.getLongValue());
			break;
		case VOLUMES_ID:
		case 0x00000004:
			setVolumesId(fieldGetter.getLongValue());
			break;
		case COVER_PHOTO:
		case 0x00000005:
			// If getStringValue returns null, the setter stores it and cover_photo ends up absent,
			// not empty.
			setCoverPhoto(fieldGetter.getStringValue());
			break;
		case COVER_THUMBNAIL:
		case 0x00000006:
			setCoverThumbnail(fieldGetter.getStringValue());
			break;
		case COVER_UPLOADER:
		case 0x00000007:
			setCoverUploader(fieldGetter.getLongValue());
			break;
		case COVER_UPLOAD_TIME:
		case 0x00000008:
			setCoverUploadTime(fieldGetter.getStringValue());
			break;
		case BOOK_NAME:
		case 0x00000009:
			setBookName(fieldGetter.getStringValue());
			break;
		case CATALOGS:
		case 0x0000000a:
			setCatalogs(fieldGetter.getStringValue());
			break;
		case CATALOGS_THUMBNAIL:
		case 0x0000000b:
			setCatalogsThumbnail(fieldGetter.getStringValue());
			break;
		case CATALOGS_UPLOADER:
		case 0x0000000c:
			setCatalogsUploader(fieldGetter.getLongValue());
			break;
		case CATALOGS_UPLOAD_TIME:
		case 0x0000000d:
			setCatalogsUploadTime(fieldGetter.getStringValue());
			break;
		case APPLY_USER_ID:
		case 0x0000000e:
			setApplyUserId(fieldGetter.getLongValue());
			break;
		case APPLY_TIME:
		case 0x0000000f:
			setApplyTime(fieldGetter.getStringValue());
			break;
		case COMPLETE_TIME:
		case 0x00000010:
			setCompleteTime(fieldGetter.getStringValue());
			break;
		case VOTE_COUNT:
		case 0x00000011:
			setVoteCount(fieldGetter.getLongValue());
			break;
		case LOCAL:
		case 0x00000012:
			setLocal(fieldGetter.getStringValue());
			break;
		case PRESS:
		case 0x00000013:
			setPress(fieldGetter.getStringValue());
			break;
		case VERSION:
		case 0x00000014:
			setVersion(fieldGetter.getStringValue());
			break;
		case VOTE_NUM:
		case 0x00000015:
			setVoteNum(fieldGetter.getLongValue());
			break;
		case TYPE:
		case 0x00000016:
			// Int fields read through getIntValue. Using the long reader here would not match
			// setType's int parameter.
			setType(fieldGetter.getIntValue());
			break;
		case PAGE:
		case 0x00000017:
			setPage(fieldGetter.getIntValue());
			break;
		case NUM_PER_PAGE:
		case 0x00000018:
			setNumPerPage(fieldGetter.getIntValue());
			break;
		case BOOK_TYPE:
		case 0x00000019:
			setBookType(fieldGetter.getIntValue());
			break;
		case SQL_TYPE:
		case 0x0000001a:
			setSqlType(fieldGetter.getIntValue());
			break;
		case BAR_CODE:
		case 0x0000001b:
			setBarCode(fieldGetter.getStringValue());
			break;
		case GIVE_CODE:
		case 0x0000001c:
			setGiveCode(fieldGetter.getIntValue());
			break;
		case CIP:
		case 0x0000001d:
			setCip(fieldGetter.getStringValue());
			break;
		case SORT_ID:
		case 0x0000001e:
			setSortId(fieldGetter.getLongValue());
			break;
		case FAIL_STATE:
		case 0x0000001f:
			setFailState(fieldGetter.getStringValue());
			break;
		case IS_APPLY:
		case 0x00000020:
			setIsApply(fieldGetter.getIntValue());
			break;
		case COVER_FAIL_BOOK_ID:
		case 0x00000021:
			setCoverFailBookId(fieldGetter.getLongValue());
			break;
		case FAIL_HISTORY:
		case 0x00000022:
			setFailHistory(fieldGetter.getStringValue());
			break;
		case PRICE_TYPE:
		case 0x00000023:
			setPriceType(fieldGetter.getIntValue());
			break;
		default:
			// The superclass decides whether an unknown id was handled, and its answer becomes
			// this method's result.
			processed = super.onAssignField(memberId, fieldGetter);
			break;
		}
		// True for all 72 case labels above; otherwise the superclass's verdict.
		return processed;
	}
	
	/**
	 * Copies every value and presence flag from this object into instance when instance is a
	 * VZyApplyBook, then returns super.convert(instance). String references are copied, not their
	 * characters. For any other type, and for null, which fails instanceof, only the superclass
	 * step runs.
	 */
	@Override
	public <T extends IVModel> T convert(T instance)
	{
		IVModel model = instance;
		// A model of another type gets none of these fields; only super.convert acts on it.
		if (model instanceof VZyApplyBook)
		{
			VZyApplyBook targetObject = (VZyApplyBook)model;
			
			// Values and flags are copied in pairs. A value copied without its flag would leave
			// the target's getter throwing, or reporting a stale value left over from earlier.
			targetObject.mId = mId;
			targetObject.mHasId = mHasId;
			targetObject.mSubjectId = mSubjectId;
			targetObject.mHasSubjectId = mHasSubjectId;
			targetObject.mGradeId = mGradeId;
			targetObject.mHasGradeId = mHasGradeId;
			targetObject.mBookVersionId = mBookVersionId;
			targetObject.mHasBookVersionId = mHasBookVersionId;
			targetObject.mVolumesId = mVolumesId;
			targetObject.mHasVolumesId = mHasVolumesId;
			// String fields copy without a flag, since their null state carries presence; a null
			// here makes the target's field absent too.
			targetObject.mCoverPhoto = mCoverPhoto;
			targetObject.mCoverThumbnail = mCoverThumbnail;
			targetObject.mCoverUploader = mCoverUploader;
			targetObject.mHasCoverUploader = mHasCoverUploader;
			targetObject.mCoverUploadTime = mCoverUploadTime;
			targetObject.mBookName = mBookName;
			targetObject.mCatalogs = mCatalogs;
			targetObject.mCatalogsThumbnail = mCatalogsThumbnail;
			targetObject.mCatalogsUploader = mCatalogsUploader;
			targetObject.mHasCatalogsUploader = mHasCatalogsUploader;
			targetObject.mCatalogsUploadTime = mCatalogsUploadTime;
			targetObject.mApplyUserId = mApplyUserId;
			targetObject.mHasApplyUserId = mHasApplyUserId;
			targetObject.mApplyTime = mApplyTime;
			targetObject.mCompleteTime = mCompleteTime;
			targetObject.mVoteCount = mVoteCount;
			targetObject.mHasVoteCount = mHasVoteCount;
			targetObject.mLocal = mLocal;
			targetObject.mPress = mPress;
			targetObject.mVersion = mVersion;
			targetObject.mVoteNum = mVoteNum;
			targetObject.mHasVoteNum = mHasVoteNum;
			targetObject.mType = mType;
			targetObject.mHasType = mHasType;
			targetObject.mPage = mPage;
			targetObject.mHasPage = mHasPage;
			targetObject.mNumPerPage = mNumPerPage;
			targetObject.mHasNumPerPage = mHasNumPerPage;
			targetObject.mBookType = mBookType;
			targetObject.mHasBookType = mHasBookType;
			targetObject.mSqlType = mSqlType;
			targetObject.mHasSqlType = mHasSqlType;
			targetObject.mBarCode = mBarCode;
			targetObject.mGiveCode = mGiveCode;
			targetObject.mHasGiveCode = mHasGiveCode;
			targetObject.mCip = mCip;
			targetObject.mSortId = mSortId;
			targetObject.mHasSortId = mHasSortId;
			targetObject.mFailState = mFailState;
			targetObject.mIsApply = mIsApply;
			targetObject.mHasIsApply = mHasIsApply;
			targetObject.mCoverFailBookId = mCoverFailBookId;
			targetObject.mHasCoverFailBookId = mHasCoverFailBookId;
			targetObject.mFailHistory = mFailHistory;
			// The final pair; all 36 values and all 20 flags are copied.
			targetObject.mPriceType = mPriceType;
			targetObject.mHasPriceType = mHasPriceType;
		}
		
		// Runs after the copy on both branches, so base-class state is handled in one place, and
		// its result is what the caller gets.
		return super.convert(instance);
	}
	
	@Override
	public int getMemberCount()
	{
		// Adds this class's 36 fields to the base count. The switches' positional labels 0x00 to
		// 0x23 cover exactly 36, so adding a field means changing this number, both switches,
		// convert and the constants together.
		return super.getMemberCount() + 36;
	}

}
