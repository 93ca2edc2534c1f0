/*
 * Holds one book record as typed members and exposes them through per-field accessors and through
 * keyed hooks that the model framework calls. Each primitive member has its own "has" flag, and
 * each String or model member treats null as unset. Getters throw VModelAccessException for an
 * unset member instead of returning a default. onObtainField reads a member out by position 0-26
 * or by its int key, and onAssignField writes one in through the setters so the flags stay in
 * step. createModel builds the two nested models, and convert copies every member into another
 * VZyBook.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 图书信息
 */
public class VZyBook extends VBaseObjectModel {

	/**
	 * 主键
	 */
	public static final int ID = 3355;
	/**
	 * Each member has an int key that serves as a case label in createModel, onObtainField and
	 * onAssignField, and a string name that is handed to the field setter. The keys must stay
	 * distinct from each other and from the positions 0-26, because duplicate case labels in one
	 * switch do not compile.
	 */
	public static final String S_ID = "id";
	/**
	 *  书名
	 */
	public static final int NAME = 3373707;
	public static final String S_NAME = "name";
	/**
	 *  学科id
	 */
	public static final int SUBJECT_ID = -573637362;
	public static final String S_SUBJECT_ID = "subject_id";
	/**
	 *  学段id
	 */
	public static final int GRADE_ID = 89525891;
	public static final String S_GRADE_ID = "grade_id";
	/**
	 *  版本id
	 */
	public static final int BOOK_VERSION_ID = 270558456;
	public static final String S_BOOK_VERSION_ID = "book_version_id";
	/**
	 * 册别id
	 */
	public static final int VOLUMES_ID = -1551662463;
	public static final String S_VOLUMES_ID = "volumes_id";
	/**
	 *  封面照片
	 */
	public static final int COVER_PHOTO = 178851754;
	public static final String S_COVER_PHOTO = "cover_photo";
	/**
	 *  封面照片缩略图
	 */
	public static final int COVER_PHOTO_THUMBNAIL = -934261097;
	public static final String S_COVER_PHOTO_THUMBNAIL = "cover_photo_thumbnail";
	/**
	 * 目录
	 */
	public static final int CATALOG = 555704345;
	public static final String S_CATALOG = "catalog";
	/**
	 *  目录缩略图
	 */
	public static final int CATALOG_THUMBNAIL = -900980666;
	public static final String S_CATALOG_THUMBNAIL = "catalog_thumbnail";
	/**
	 *  资源类型
	 */
	public static final int TYPE = 3575610;
	public static final String S_TYPE = "type";
	/**
	 *  资源上传者
	 */
	public static final int UPLOADER = 1563991662;
	public static final String S_UPLOADER = "uploader";
	/**
	 *  出版社
	 */
	public static final int PRESS = 106931267;
	public static final String S_PRESS = "press";
	/**
	 *  版本
	 */
	public static final int VERSION = 351608024;
	public static final String S_VERSION = "version";
	/**
	 *  上传时间 
	 */
	public static final int UPLOAD_TIME = 1064998475;
	public static final String S_UPLOAD_TIME = "upload_time";
	/**
	 *  页码数
	 */
	public static final int PAGE = 3433103;
	public static final String S_PAGE = "page";
	/**
	 *  每页试题数量
	 */
	public static final int NUM_PER_PAGE = 2094379274;
	public static final String S_NUM_PER_PAGE = "num_per_page";
	/**
	 *  关注数
	 */
	public static final int CONCERN_NUM = 157156711;
	public static final String S_CONCERN_NUM = "concern_num";
	/**
	 * 类型
	 */
	public static final int BOOK_TYPE = 2024830672;
	public static final String S_BOOK_TYPE = "book_type";

	/**
	 *  条形码
	 */
	public static final int BAR_CODE = -1755218279;
	public static final String S_BAR_CODE = "bar_code";
	/**
	 *  想看数
	 */
	public static final int WISH_NUM = -969023506;
	public static final String S_WISH_NUM = "wish_num";
	
	/**
	 *  用户答案列表
	 */
	public static final int USER_ANSWER_LIST = -1871953397;
	public static final String S_USER_ANSWER_LIST = "user_answer_list";
	/**
	 *  关注时间
	 */
	public static final int CONCERN_TIME = 577058060;
	public static final String S_CONCERN_TIME = "concern_time";
	/**
	 *  CIP号
	 */
	public static final int CIP = 98506;
	public static final String S_CIP = "cip";
	
	/**
	 * 排序id
	 */
	public static final int SORT_ID = -2024591524;
	public static final String S_SORT_ID = "sort_id";
	
	/**
	 * 目录详细信息
	 */
	public static final int CATALOG_INFO = -1148066540;
	public static final String S_CATALOG_INFO = "catalog_info";
	/**
	 * 该资源是否已上架
	 */
	public static final int OFF_SHELF = 1774280538;
	/**
	 * off_shelf is kept as a plain int rather than a boolean, so whatever number is assigned is
	 * stored and returned unchanged.
	 */
	public static final String S_OFF_SHELF = "off_shelf";

	/**
	 * A long or int has no null, so each primitive member is paired with an mHas flag that records
	 * whether it was ever set. String and model members have no flag and use null for the same
	 * purpose.
	 */
	private long mId;
	/**
	 * The only place this becomes true is setId. Nothing in this class sets it back to false,
	 * except convert copying a false flag from a source book into a target.
	 */
	private boolean mHasId;
	private String mName;
	private long mSubjectId;
	private boolean mHasSubjectId;
	private long mGradeId;
	private boolean mHasGradeId;
	private long mBookVersionId;
	private boolean mHasBookVersionId;
	private long mVolumesId;
	private boolean mHasVolumesId;
	/**
	 * String members rely on null alone: any non-null value counts as set for hasCoverPhoto and
	 * getCoverPhoto.
	 */
	private String mCoverPhoto;
	private String mCoverPhotoThumbnail;
	private String mCatalog;
	private String mCatalogThumbnail;
	private long mType;
	private boolean mHasType;
	private long mUploader;
	private boolean mHasUploader;
	private String mPress;
	private String mVersion;
	private String mUploadTime;
	private int mPage;
	private boolean mHasPage;
	private int mNumPerPage;
	private boolean mHasNumPerPage;
	private int mConcernNum;
	private boolean mHasConcernNum;
	private int mBookType;
	private boolean mHasBookType;
	private String mBarCode;
	private int mWishNum;
	private boolean mHasWishNum;
	/**
	 * Nested models are held by reference, so the object passed to the setter is the very one this
	 * book keeps, and changes made to it later show through here.
	 */
	private VZyUserAnswerList mUserAnswerList;
	private String mConcernTime;
	private String mCip;
	private long mSortId;
	private boolean mHasSortId;
	private VZyCatalog mCatalogInfo;
	private int mOffShelf;
	private boolean mHasOffShelf;

	/**
	 * 获取 主键
	 * @return 主键
	 */
	public long getId() {
		// The guard checks the flag, not the value. After setId(0) this returns 0, while on a new
		// object it throws VModelAccessException naming "id".
		if(!mHasId)
			throw new VModelAccessException(this, "id");
		return mId;
	}

	/**
	 * 获取 书名
	 * @return 书名
	 */
	public String getName() {
		// Unset is detected by null, so after setName(null) this throws again even if a name was
		// stored earlier.
		if(mName == null)
			throw new VModelAccessException(this, "name");
		return mName;
	}

	/**
	 * 获取 学科id
	 * @return 学科id
	 */
	public long getSubjectId() {
		if(!mHasSubjectId)
			throw new VModelAccessException(this, "subject_id");
		return mSubjectId;
	}

	/**
	 * 获取 学段id
	 * @return 学段id
	 */
	public long getGradeId() {
		if(!mHasGradeId)
			throw new VModelAccessException(this, "grade_id");
		return mGradeId;
	}

	/**
	 * 获取 版本id
	 * @return 版本id
	 */
	public long getBookVersionId() {
		if(!mHasBookVersionId)
			throw new VModelAccessException(this, "book_version_id");
		return mBookVersionId;
	}

	/**
	 * 获取 册别id
	 * @return 册别id
	 */
	public long getVolumesId() {
		if(!mHasVolumesId)
			throw new VModelAccessException(this, "volumes_id");
		return mVolumesId;
	}

	/**
	 * 获取 封面照片
	 * @return 封面照片
	 */
	public String getCoverPhoto() {
		if(mCoverPhoto == null)
			throw new VModelAccessException(this, "cover_photo");
		return mCoverPhoto;
	}

	/**
	 * 获取 封面照片缩略图
	 * @return 封面照片缩略图
	 */
	public String getCoverPhotoThumbnail() {
		if(mCoverPhotoThumbnail == null)
			throw new VModelAccessException(this, "cover_photo_thumbnail");
		return mCoverPhotoThumbnail;
	}

	/**
	 * 获取 目录
	 * @return 目录
	 */
	public String getCatalog() {
		if(mCatalog == null)
			throw new VModelAccessException(this, "catalog");
		return mCatalog;
	}

	/**
	 * 获取 目录缩略图
	 * @return 目录缩略图
	 */
	public String getCatalogThumbnail() {
		if(mCatalogThumbnail == null)
			throw new VModelAccessException(this, "catalog_thumbnail");
		return mCatalogThumbnail;
	}

	/**
	 * 获取 资源类型
	 * @return 资源类型
	 */
	public long getType() {
		if(!mHasType)
			throw new VModelAccessException(this, "type");
		return mType;
	}

	/**
	 * 获取 资源上传者
	 * @return 资源上传者
	 */
	public long getUploader() {
		if(!mHasUploader)
			throw new VModelAccessException(this, "uploader");
		return mUploader;
	}

	/**
	 * 获取 出版社
	 * @return 出版社
	 */
	public String getPress() {
		if(mPress == null)
			throw new VModelAccessException(this, "press");
		return mPress;
	}

	/**
	 * 获取 版本
	 * @return 版本
	 */
	public String getVersion() {
		if(mVersion == null)
			throw new VModelAccessException(this, "version");
		return mVersion;
	}

	/**
	 * 获取 上传时间 
	 * @return 上传时间 
	 */
	public String getUploadTime() {
		if(mUploadTime == null)
			throw new VModelAccessException(this, "upload_time");
		return mUploadTime;
	}

	/**
	 * 获取 页码数
	 * @return 页码数
	 */
	public int getPage() {
		// A page count of 0 is returned normally once setPage(0) has run. Only a page count that
		// was never assigned throws here.
		if(!mHasPage)
			throw new VModelAccessException(this, "page");
		return mPage;
	}

	/**
	 * 获取 每页试题数量
	 * @return 每页试题数量
	 */
	public int getNumPerPage() {
		if(!mHasNumPerPage)
			throw new VModelAccessException(this, "num_per_page");
		return mNumPerPage;
	}

	/**
	 * 获取 关注数
	 * @return 关注数
	 */
	public int getConcernNum() {
		if(!mHasConcernNum)
			throw new VModelAccessException(this, "concern_num");
		return mConcernNum;
	}

	/**
	 * 获取 类型
	 * @return 类型
	 */
	public int getBookType() {
		if(!mHasBookType)
			throw new VModelAccessException(this, "book_type");
		return mBookType;
	}

	/**
	 * 获取 条形码
	 * @return 条形码
	 */
	public String getBarCode() {
		if(mBarCode == null)
			throw new VModelAccessException(this, "bar_code");
		return mBarCode;
	}

	/**
	 * 获取 想看数
	 * @return 想看数
	 */
	public int getWishNum() {
		if(!mHasWishNum)
			throw new VModelAccessException(this, "wish_num");
		return mWishNum;
	}

	/**
	 * 获取 用户答案列表
	 * @return 用户答案列表
	 */
	public VZyUserAnswerList getUserAnswerList() {
		// This returns the stored list object itself, so a caller that changes it is changing this
		// book's list.
		if(mUserAnswerList == null)
			throw new VModelAccessException(this, "user_answer_list");
		return mUserAnswerList;
	}

	/**
	 * 获取 关注时间
	 * @return 关注时间
	 */
	public String getConcernTime() {
		if(mConcernTime == null)
			throw new VModelAccessException(this, "concern_time");
		return mConcernTime;
	}

	/**
	 * 获取 CIP号
	 * @return CIP号
	 */
	public String getCip() {
		if(mCip == null)
			throw new VModelAccessException(this, "cip");
		return mCip;
	}

	/**
	 * 获取 排序id
	 * @return 排序id
	 */
	
	public long getSortId() {
		if(!mHasSortId)
			throw new VModelAccessException(this, "sort_id");
		return mSortId;
	}
	
	/**
	 * 获取 目录详细信息
	 * @return 目录详细信息
	 */

	public VZyCatalog getCatalogInfo() {
		// Like getUserAnswerList, this returns the shared nested object rather than a copy.
		if(mCatalogInfo == null)
			throw new VModelAccessException(this, "catalog_info");
		return mCatalogInfo;
	}
	
	/**
	 * 获取 该资源是否已上架
	 * @return 该资源是否已上架
	 */

	public int getOffShelf() {
		// The stored int is returned as is. This class attaches no meaning to particular values.
		if(!mHasOffShelf)
			throw new VModelAccessException(this, "off_shelf");
		return mOffShelf;
	}
	
	/**
	 * 设置 主键
	 * @param value
	 */
	public void setId(long value) {
		mId = value;
		// Without this flag, getId would keep throwing even though mId holds the value.
		mHasId = true;
	}

	/**
	 * 设置 书名
	 * @param value
	 */
	public void setName(String value) {
		// There is no flag to update: passing null clears the name, so this setter is also how a
		// string member is unset.
		mName = value;
	}

	/**
	 * 设置 学科id
	 * @param value
	 */
	public void setSubjectId(long value) {
		mSubjectId = value;
		mHasSubjectId = true;
	}

	/**
	 * 设置 学段id
	 * @param value
	 */
	public void setGradeId(long value) {
		mGradeId = value;
		mHasGradeId = true;
	}

	/**
	 * 设置 版本id
	 * @param value
	 */
	public void setBookVersionId(long value) {
		mBookVersionId = value;
		mHasBookVersionId = true;
	}

	/**
	 * 设置 册别id
	 * @param value
	 */
	public void setVolumesId(long value) {
		mVolumesId = value;
		mHasVolumesId = true;
	}

	/**
	 * 设置 封面照片
	 * @param value
	 */
	public void setCoverPhoto(String value) {
		// Same rule as setName: null here makes hasCoverPhoto false and getCoverPhoto throw.
		mCoverPhoto = value;
	}

	/**
	 * 设置 封面照片缩略图
	 * @param value
	 */
	public void setCoverPhotoThumbnail(String value) {
		mCoverPhotoThumbnail = value;
	}

	/**
	 * 设置 目录
	 * @param value
	 */
	public void setCatalog(String value) {
		mCatalog = value;
	}

	/**
	 * 设置 目录缩略图
	 * @param value
	 */
	public void setCatalogThumbnail(String value) {
		mCatalogThumbnail = value;
	}

	/**
	 * 设置 资源类型
	 * @param value
	 */
	public void setType(long value) {
		mType = value;
		mHasType = true;
	}

	/**
	 * 设置 资源上传者
	 * @param value
	 */
	public void setUploader(long value) {
		mUploader = value;
		mHasUploader = true;
	}

	/**
	 * 设置 出版社
	 * @param value
	 */
	public void setPress(String value) {
		mPress = value;
	}

	/**
	 * 设置 版本
	 * @param value
	 */
	public void setVersion(String value) {
		mVersion = value;
	}

	/**
	 * 设置 上传时间 
	 * @param value
	 */
	public void setUploadTime(String value) {
		mUploadTime = value;
	}

	/**
	 * 设置 页码数
	 * @param value
	 */
	public void setPage(int value) {
		mPage = value;
		// Setting the flag is what turns a stored 0 into a readable value rather than an "unset"
		// one.
		mHasPage = true;
	}

	/**
	 * 设置 每页试题数量
	 * @param value
	 */
	public void setNumPerPage(int value) {
		mNumPerPage = value;
		mHasNumPerPage = true;
	}

	/**
	 * 设置 关注数
	 * @param value
	 */
	public void setConcernNum(int value) {
		mConcernNum = value;
		mHasConcernNum = true;
	}

	/**
	 * 设置 类型
	 * @param value
	 */
	public void setBookType(int value) {
		mBookType = value;
		mHasBookType = true;
	}

	/**
	 * 设置 条形码
	 * @param value
	 */
	public void setBarCode(String value) {
		mBarCode = value;
	}

	/**
	 * 设置 想看数
	 * @param value
	 */
	public void setWishNum(int value) {
		mWishNum = value;
		mHasWishNum = true;
	}

	/**
	 * 设置 用户答案列表
	 * @param value
	 */
	public void setUserAnswerList(VZyUserAnswerList value) {
		// Passing null unsets the list. A non-null list stays shared with the caller.
		mUserAnswerList = value;
	}

	/**
	 * 设置 关注时间
	 * @param value
	 */
	public void setConcernTime(String value) {
		mConcernTime = value;
	}

	/**
	 * 设置 CIP号
	 * @param value
	 */
	public void setCip(String value) {
		mCip = value;
	}
	
	/**
	 * 设置 排序id
	 * @param value
	 */
	public void setSortId(long value) {
		mSortId = value;
		mHasSortId = true;
	}

	/**
	 * 设置 目录详细信息
	 * @param value
	 */
	public void setCatalogInfo(VZyCatalog value) {
		mCatalogInfo = value;
	}
	/**
	 * 设置 该资源是否已上架
	 * @param value
	 */
	public void setOffShelf(int value) {
		mOffShelf = value;
		// As with every primitive setter, this can only mark the member as set. No method here
		// clears mHasOffShelf.
		mHasOffShelf = true;
	}

	/**
	 * 主键是否已设置
	 * @return 主键是否已设置
	 */
	public boolean hasId() {
		// This reports the flag rather than comparing mId with 0, so an id of 0 still counts as
		// present.
		return mHasId;
	}

	/**
	 * 书名是否已设置
	 * @return 书名是否已设置
	 */
	public boolean hasName() {
		// For reference members, presence simply means non-null, which is the same test getName
		// uses before it throws.
		return mName != null;
	}

	/**
	 * 学科id是否已设置
	 * @return 学科id是否已设置
	 */
	public boolean hasSubjectId() {
		return mHasSubjectId;
	}

	/**
	 * 学段id是否已设置
	 * @return 学段id是否已设置
	 */
	public boolean hasGradeId() {
		return mHasGradeId;
	}

	/**
	 * 版本id是否已设置
	 * @return 版本id是否已设置
	 */
	public boolean hasBookVersionId() {
		return mHasBookVersionId;
	}

	/**
	 * 册别id是否已设置
	 * @return 册别id是否已设置
	 */
	public boolean hasVolumesId() {
		return mHasVolumesId;
	}

	/**
	 * 封面照片是否已设置
	 * @return 封面照片是否已设置
	 */
	public boolean hasCoverPhoto() {
		return mCoverPhoto != null;
	}

	/**
	 * 封面照片缩略图是否已设置
	 * @return 封面照片缩略图是否已设置
	 */
	public boolean hasCoverPhotoThumbnail() {
		return mCoverPhotoThumbnail != null;
	}

	/**
	 * 目录是否已设置
	 * @return 目录是否已设置
	 */
	public boolean hasCatalog() {
		return mCatalog != null;
	}

	/**
	 * 目录缩略图是否已设置
	 * @return 目录缩略图是否已设置
	 */
	public boolean hasCatalogThumbnail() {
		return mCatalogThumbnail != null;
	}

	/**
	 * 资源类型是否已设置
	 * @return 资源类型是否已设置
	 */
	public boolean hasType() {
		return mHasType;
	}

	/**
	 * 资源上传者是否已设置
	 * @return 资源上传者是否已设置
	 */
	public boolean hasUploader() {
		return mHasUploader;
	}

	/**
	 * 出版社是否已设置
	 * @return 出版社是否已设置
	 */
	public boolean hasPress() {
		return mPress != null;
	}

	/**
	 * 版本是否已设置
	 * @return 版本是否已设置
	 */
	public boolean hasVersion() {
		return mVersion != null;
	}

	/**
	 * 上传时间 是否已设置
	 * @return 上传时间 是否已设置
	 */
	public boolean hasUploadTime() {
		return mUploadTime != null;
	}

	/**
	 * 页码数是否已设置
	 * @return 页码数是否已设置
	 */
	public boolean hasPage() {
		return mHasPage;
	}

	/**
	 * 每页试题数量是否已设置
	 * @return 每页试题数量是否已设置
	 */
	public boolean hasNumPerPage() {
		return mHasNumPerPage;
	}

	/**
	 * 关注数是否已设置
	 * @return 关注数是否已设置
	 */
	public boolean hasConcernNum() {
		return mHasConcernNum;
	}

	/**
	 * 类型是否已设置
	 * @return 类型是否已设置
	 */
	public boolean hasBookType() {
		return mHasBookType;
	}

	/**
	 * 条形码是否已设置
	 * @return 条形码是否已设置
	 */
	public boolean hasBarCode() {
		return mBarCode != null;
	}

	/**
	 * 想看数是否已设置
	 * @return 想看数是否已设置
	 */
	public boolean hasWishNum() {
		return mHasWishNum;
	}

	/**
	 * 用户答案列表是否已设置
	 * @return 用户答案列表是否已设置
	 */
	public boolean hasUserAnswerList() {
		// This is true as soon as any list object is assigned, whatever that list contains.
		return mUserAnswerList != null;
	}

	/**
	 * 关注时间是否已设置
	 * @return 关注时间是否已设置
	 */
	public boolean hasConcernTime() {
		return mConcernTime != null;
	}

	/**
	 * CIP号是否已设置
	 * @return CIP号是否已设置
	 */
	public boolean hasCip() {
		return mCip != null;
	}
	
	/**
	 * 排序id是否已设置
	 * @return 排序id是否已设置
	 */
	public boolean hasSortId() {
		return mHasSortId;
	}
	
	/**
	 * 目录详细信息是否已设置
	 * @return 目录详细信息是否已设置
	 */
	public boolean hasCatalogInfo() {
		return mCatalogInfo != null;
	}

	/**
	 * 该资源是否已上架是否已设置
	 * @return 该资源是否已上架是否已设置
	 */
	public boolean hasOffShelf() {
		// This reports whether setOffShelf ran, not whether the book is on the shelf.
		return mHasOffShelf;
	}
	
	
	@Override
	public IVModel createModel(boolean fromMember, int memberIndex, boolean readOnly) {
		// createModel maps a member key to a new, empty nested model of the matching type.
		// Example: USER_ANSWER_LIST yields a new VZyUserAnswerList, and CATALOG_INFO yields a new
		// VZyCatalog. Every other key goes to the base class.
		IVModel result = null;
		switch(memberIndex) {
		case USER_ANSWER_LIST:
			result = new VZyUserAnswerList();
			break;
		case CATALOG_INFO:
			result = new VZyCatalog();
			break;
		default:
			// fromMember and readOnly are only forwarded here; the two cases above do not use
			// them.
			result = super.createModel(fromMember, memberIndex, readOnly);
			break;
		}
		return result;
	}

	// 成员既可按序号(0-26)也可按名称哈希值访问
	@Override
	protected void onObtainField(int memberIndex, IVFieldSetter fieldSetter) {
		// Each pair of labels selects the same member. For example, onObtainField(15, s) and
		// onObtainField(PAGE, s) both give s the page count, its flag and the name "page".
		switch(memberIndex) {
		case 0:
		case ID:
			// Primitive members pass their flag along with the value, so the setter can tell a
			// real 0 from an unset one. String and model members pass only the value, which may be
			// null.
			fieldSetter.setLongValue(mHasId, S_ID, mId);
			break;
		case 1:
		case NAME:
			fieldSetter.setStringValue(S_NAME, mName);
			break;
		case 2:
		case SUBJECT_ID:
			fieldSetter.setLongValue(mHasSubjectId, S_SUBJECT_ID, mSubjectId);
			break;
		case 3:
		case GRADE_ID:
			fieldSetter.setLongValue(mHasGradeId, S_GRADE_ID, mGradeId);
			break;
		case 4:
		case BOOK_VERSION_ID:
			fieldSetter.setLongValue(mHasBookVersionId, S_BOOK_VERSION_ID, mBookVersionId);
			break;
		case 5:
		case VOLUMES_ID:
			fieldSetter.setLongValue(mHasVolumesId, S_VOLUMES_ID, mVolumesId);
			break;
		case 6:
		case COVER_PHOTO:
			fieldSetter.setStringValue(S_COVER_PHOTO, mCoverPhoto);
			break;
		case 7:
		case COVER_PHOTO_THUMBNAIL:
			fieldSetter.setStringValue(S_COVER_PHOTO_THUMBNAIL, mCoverPhotoThumbnail);
			break;
		case 8:
		case CATALOG:
			fieldSetter.setStringValue(S_CATALOG, mCatalog);
			break;
		case 9:
		case CATALOG_THUMBNAIL:
			fieldSetter.setStringValue(S_CATALOG_THUMBNAIL, mCatalogThumbnail);
			break;
		case 10:
		case TYPE:
			fieldSetter.setLongValue(mHasType, S_TYPE, mType);
			break;
		case 11:
		case UPLOADER:
			fieldSetter.setLongValue(mHasUploader, S_UPLOADER, mUploader);
			break;
		case 12:
		case PRESS:
			fieldSetter.setStringValue(S_PRESS, mPress);
			break;
		case 13:
		case VERSION:
			fieldSetter.setStringValue(S_VERSION, mVersion);
			break;
		case 14:
		case UPLOAD_TIME:
			fieldSetter.setStringValue(S_UPLOAD_TIME, mUploadTime);
			break;
		case 15:
		case PAGE:
			fieldSetter.setIntValue(mHasPage, S_PAGE, mPage);
			break;
		case 16:
		case NUM_PER_PAGE:
			fieldSetter.setIntValue(mHasNumPerPage, S_NUM_PER_PAGE, mNumPerPage);
			break;
		case 17:
		case CONCERN_NUM:
			fieldSetter.setIntValue(mHasConcernNum, S_CONCERN_NUM, mConcernNum);
			break;
		case 18:
		case BOOK_TYPE:
			fieldSetter.setIntValue(mHasBookType, S_BOOK_TYPE, mBookType);
			break;
		case 19:
		case BAR_CODE:
			fieldSetter.setStringValue(S_BAR_CODE, mBarCode);
			break;
		case 20:
		case WISH_NUM:
			fieldSetter.setIntValue(mHasWishNum, S_WISH_NUM, mWishNum);
			break;
		case 21:
		case USER_ANSWER_LIST:
			// The nested model is handed over as the same object this book holds, not as a copy.
			fieldSetter.setModelValue(S_USER_ANSWER_LIST, mUserAnswerList);
			break;
		case 22:
		case CONCERN_TIME:
			fieldSetter.setStringValue(S_CONCERN_TIME, mConcernTime);
			break;
		case 23:
		case CIP:
			fieldSetter.setStringValue(S_CIP, mCip);
			break;
		case 24:
		case SORT_ID:
			fieldSetter.setLongValue(mHasSortId, S_SORT_ID, mSortId);
			break;
		case 25:
		case CATALOG_INFO:
			fieldSetter.setModelValue(S_CATALOG_INFO,mCatalogInfo);
			break;
		case 26:
		case OFF_SHELF:
			fieldSetter.setIntValue(mHasOffShelf, S_OFF_SHELF, mOffShelf);
			break;
		default:
			// Any key not listed above, such as a member of the base class, is handled by
			// VBaseObjectModel.
			super.onObtainField(memberIndex, fieldSetter);
			break;
		}
	}

	@Override
	protected boolean onAssignField(int memberIndex, IVFieldGetter fieldGetter) {
		// Every member matched below reports success. Only the default branch takes its answer
		// from the base class.
		boolean result = true;
		switch(memberIndex) {
		case 0:
		case ID:
			// Going through the setter rather than writing mId directly also sets mHasId, so a
			// value assigned here can be read by getId and hasId.
			setId(fieldGetter.getLongValue());
			break;
		case 1:
		case NAME:
			// If the getter yields null, the name ends up unset, because setName stores null and
			// hasName tests for null.
			setName(fieldGetter.getStringValue());
			break;
		case 2:
		case SUBJECT_ID:
			setSubjectId(fieldGetter.getLongValue());
			break;
		case 3:
		case GRADE_ID:
			setGradeId(fieldGetter.getLongValue());
			break;
		case 4:
		case BOOK_VERSION_ID:
			setBookVersionId(fieldGetter.getLongValue());
			break;
		case 5:
		case VOLUMES_ID:
			setVolumesId(fieldGetter.getLongValue());
			break;
		case 6:
		case COVER_PHOTO:
			setCoverPhoto(fieldGetter.getStringValue());
			break;
		case 7:
		case COVER_PHOTO_THUMBNAIL:
			setCoverPhotoThumbnail(fieldGetter.getStringValue());
			break;
		case 8:
		case CATALOG:
			setCatalog(fieldGetter.getStringValue());
			break;
		case 9:
		case CATALOG_THUMBNAIL:
			setCatalogThumbnail(fieldGetter.getStringValue());
			break;
		case 10:
		case TYPE:
			setType(fieldGetter.getLongValue());
			break;
		case 11:
		case UPLOADER:
			setUploader(fieldGetter.getLongValue());
			break;
		case 12:
		case PRESS:
			setPress(fieldGetter.getStringValue());
			break;
		case 13:
		case VERSION:
			setVersion(fieldGetter.getStringValue());
			break;
		case 14:
		case UPLOAD_TIME:
			setUploadTime(fieldGetter.getStringValue());
			break;
		case 15:
		case PAGE:
			// Positions and keys behave the same way here as in onObtainField. For example, 15 and
			// PAGE both call setPage, which marks the page count as set.
			setPage(fieldGetter.getIntValue());
			break;
		case 16:
		case NUM_PER_PAGE:
			setNumPerPage(fieldGetter.getIntValue());
			break;
		case 17:
		case CONCERN_NUM:
			setConcernNum(fieldGetter.getIntValue());
			break;
		case 18:
		case BOOK_TYPE:
			setBookType(fieldGetter.getIntValue());
			break;
		case 19:
		case BAR_CODE:
			setBarCode(fieldGetter.getStringValue());
			break;
		case 20:
		case WISH_NUM:
			setWishNum(fieldGetter.getIntValue());
			break;
		case 21:
		case USER_ANSWER_LIST:
			// The cast expects the getter to return a VZyUserAnswerList, such as one built by
			// createModel for this key. Any other model type raises ClassCastException.
			setUserAnswerList((VZyUserAnswerList) fieldGetter.getModelValue());
			break;
		case 22:
		case CONCERN_TIME:
			setConcernTime(fieldGetter.getStringValue());
			break;
		case 23:
		case CIP:
			setCip(fieldGetter.getStringValue());
			break;
		case 24:
		case SORT_ID:
			setSortId(fieldGetter.getLongValue());
			break;
		case 25:
		case CATALOG_INFO:
			// As with the answer list, the model must be a VZyCatalog or the cast throws
			// ClassCastException.
			setCatalogInfo((VZyCatalog) fieldGetter.getModelValue());
			break;
		case 26:
		case OFF_SHELF:
			setOffShelf(fieldGetter.getIntValue());
			break;
		default:
			result = super.onAssignField(memberIndex, fieldGetter);
			break;
		}
		return result;
	}

	@Override
	public <T extends IVModel> T convert(T obj) {
		// Copying happens only when the target is a VZyBook. For any other target, this class adds
		// nothing and only the base conversion runs.
		if (obj instanceof VZyBook) {
			VZyBook target = (VZyBook) obj;
			target.mId = mId;
			// Flags are copied together with their values, so a member that is unset here becomes
			// unset in the target, even if the target held a value before.
			target.mHasId = mHasId;
			target.mName = mName;
			target.mSubjectId = mSubjectId;
			target.mHasSubjectId = mHasSubjectId;
			target.mGradeId = mGradeId;
			target.mHasGradeId = mHasGradeId;
			target.mBookVersionId = mBookVersionId;
			target.mHasBookVersionId = mHasBookVersionId;
			target.mVolumesId = mVolumesId;
			target.mHasVolumesId = mHasVolumesId;
			target.mCoverPhoto = mCoverPhoto;
			target.mCoverPhotoThumbnail = mCoverPhotoThumbnail;
			target.mCatalog = mCatalog;
			target.mCatalogThumbnail = mCatalogThumbnail;
			target.mType = mType;
			target.mHasType = mHasType;
			target.mUploader = mUploader;
			target.mHasUploader = mHasUploader;
			target.mPress = mPress;
			target.mVersion = mVersion;
			target.mUploadTime = mUploadTime;
			target.mPage = mPage;
			target.mHasPage = mHasPage;
			target.mNumPerPage = mNumPerPage;
			target.mHasNumPerPage = mHasNumPerPage;
			target.mConcernNum = mConcernNum;
			target.mHasConcernNum = mHasConcernNum;
			target.mBookType = mBookType;
			target.mHasBookType = mHasBookType;
			target.mBarCode = mBarCode;
			target.mWishNum = mWishNum;
			target.mHasWishNum = mHasWishNum;
			// Nested models are copied by reference, so afterwards the source and the target share
			// the same list and catalog objects.
			target.mUserAnswerList = mUserAnswerList;
			target.mConcernTime = mConcernTime;
			target.mCip = mCip;
			target.mSortId = mSortId;
			target.mHasSortId = mHasSortId;
			target.mCatalogInfo = mCatalogInfo;
			target.mOffShelf = mOffShelf;
			target.mHasOffShelf = mHasOffShelf;
			
		}
		// This runs after the book fields are copied, and the base class's result is what the
		// caller receives.
		return super.convert(obj);
	}

	@Override
	public int getMemberCount() {
		// 27 is the number of members handled at positions 0-26 above. Adding a member means
		// raising this count and adding cases to both switches, a copy in convert, and a flag if
		// the member is a primitive.
		return super.getMemberCount() + 27;
	}

}
