/*
 * Holds one share record of eight fields (id, title, content, image and target addresses, app
 * name, status, single-page address) on the VBaseObjectModel framework. Each field is reachable
 * two ways: typed getters and setters, and the onObtainField/onAssignField hooks, which map a
 * field id onto the same private members and pass unknown ids to the base class. Presence is
 * tracked per field, so a getter throws VModelAccessException for an absent field instead of
 * returning a default, and the has methods let callers test first. convert copies every member
 * into another instance of this class, and getMemberCount reports the eight fields added here.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyShareInfo extends VBaseObjectModel{

	/**
	 * Each field has a name string and an int id; both switches accept either the id or the
	 * field's position 0 to 7, so ids must differ from each other and from those positions.
	 */
	public static final String S_ID = "id";
	public static final int ID = 3355;
	public static final String S_TITLE = "title";
	public static final int TITLE = 110371416;
	public static final String S_CONTENT = "content";
	public static final int CONTENT = 951530617;
	public static final String S_IMAGE_URL = "image_url";
	public static final int IMAGE_URL = -877823861;
	public static final String S_TARGET_URL = "target_url";
	public static final int TARGET_URL = 486946241;
	public static final String S_APP_NAME = "app_name";
	public static final int APP_NAME = 1167648233;
	public static final String S_STATUS = "status";
	public static final int STATUS = -892481550;
	public static final String S_SINGLE_URL = "single_url";
	public static final int SINGLE_URL = 913970424;
	
	/**
	 * The long id and int status cannot be null, so each is paired with a has flag raised by its
	 * setter; the string fields use null to mean absent.
	 */
	private long mId;
	private boolean mHasId;
	private String mTitle;
	private String mContent;
	private String mImageUrl;
	private String mTargetUrl;
	private String mAppName;
	private int mStatus;
	private boolean mHasStatus;
	private String mSingleUrl;
	
	/**
	 * 获取id
	 * @return the id
	 */
	public long getId() {
		// An unset id throws rather than returning 0, keeping a stored 0 apart from a missing id;
		// call hasId first when the id may be absent.
		if(!mHasId){
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}
	/**
	 * 获取标题
	 * @return the title
	 */
	public String getTitle() {
		if(mTitle == null){
			throw new VModelAccessException(this, S_TITLE);
		}
		return mTitle;
	}
	/**
	 * 获取内容
	 * @return the content
	 */
	public String getContent() {
		if(mContent == null){
			throw new VModelAccessException(this, S_CONTENT);
		}
		return mContent;
	}
	/**
	 * 获取图片地址
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		if(mImageUrl == null){
			throw new VModelAccessException(this, S_IMAGE_URL);
		}
		return mImageUrl;
	}
	/**
	 * 获取目标地址
	 * @return the targetUrl
	 */
	public String getTargetUrl() {
		if(mTargetUrl == null){
			throw new VModelAccessException(this, S_TARGET_URL);
		}
		return mTargetUrl;
	}
	/**
	 * 获取应用名
	 * @return the appName
	 */
	public String getAppName() {
		if(mAppName == null){
			throw new VModelAccessException(this, S_APP_NAME);
		}
		return mAppName;
	}
	/**
	 * 获取状态
	 * 
	 * @return the status
	 */
	public int getStatus() {
		if(!mHasStatus){
			throw new VModelAccessException(this, S_STATUS);
		}
		return mStatus;
	}
	
	/**
	 * 获取单页地址
	 * @return the singleUrl
	 */
	public String getSingleUrl(){
		if(mSingleUrl == null){
			throw new VModelAccessException(this, S_SINGLE_URL);
		}
		return mSingleUrl;
	}
	/**
	 * 设置id
	 * @param id the id to set
	 */
	public void setId(long id) {
		// Any value, 0 included, marks the id present; no setter lowers the flag again.
		this.mId = id;
		this.mHasId = true;
	}
	/**
	 * 设置标题
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		// Passing null makes the title absent again, after which hasTitle is false and getTitle
		// throws.
		this.mTitle = title;
	}
	/**
	 * 设置内容
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.mContent = content;
	}
	/**
	 * 设置图片地址
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.mImageUrl = imageUrl;
	}
	/**
	 * 设置目标地址
	 * @param targetUrl the targetUrl to set
	 */
	public void setTargetUrl(String targetUrl) {
		this.mTargetUrl = targetUrl;
	}
	/**
	 * 设置应用名
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.mAppName = appName;
	}
	/**
	 * 设置状态
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.mStatus = status;
		this.mHasStatus = true;
	}
	
	/**
	 * 设置单页地址
	 * @param singleUrl the singleUrl to set
	 */
	public void setSingleUrl(String singleUrl) {
		this.mSingleUrl = singleUrl;
	}
	
	/**
	 * Writes one field into fieldSetter, chosen by id or position; for example fieldId 3 and
	 * IMAGE_URL both reach the image address case. Numeric fields pass their has flag along with
	 * the value, string fields pass a possibly null value, and any other id goes to the base
	 * class.
	 */
	@Override
	protected void onObtainField(int fieldId,
			IVFieldSetter fieldSetter) {
		switch (fieldId) {
		case ID:
		case 0:
			fieldSetter.setLongValue(mHasId, S_ID, mId);
			break;
		case TITLE:
		case 1:
			fieldSetter.setStringValue(S_TITLE, mTitle);
			break;
		case CONTENT:
		case 2:
			fieldSetter.setStringValue(S_CONTENT, mContent);
			break;
		case IMAGE_URL:
		case 3:
			fieldSetter.setStringValue(S_IMAGE_URL, mImageUrl);
			break;
		case TARGET_URL:
		case 4:
			fieldSetter.setStringValue(S_TARGET_URL, mTargetUrl);
			break;
		case APP_NAME:
		case 5:
			fieldSetter.setStringValue(S_APP_NAME, mAppName);
			break;
		case STATUS:
		case 6:
			fieldSetter.setIntValue(mHasStatus, S_STATUS, mStatus);
			break;
		case SINGLE_URL:
		case 7:
			fieldSetter.setStringValue(S_SINGLE_URL, mSingleUrl);
			break;
		default:
			super.onObtainField(fieldId, fieldSetter);
			break;
		}
	}

	/**
	 * Reads one field from fieldGetter through the public setters, so a numeric field gets its has
	 * flag raised and a string may become null. Returns true for the eight fields handled here,
	 * otherwise whatever the base class returns for the id.
	 */
	@Override
	protected boolean onAssignField(int fieldId,
			IVFieldGetter fieldGetter) {
		boolean assigned = true;
		switch (fieldId) {
		case ID:
		case 0:
			setId(fieldGetter.getLongValue());
			break;
		case TITLE:
		case 1:
			setTitle(fieldGetter.getStringValue());
			break;
		case CONTENT:
		case 2:
			setContent(fieldGetter.getStringValue());
			break;
		case IMAGE_URL:
		case 3:
			setImageUrl(fieldGetter.getStringValue());
			break;
		case TARGET_URL:
		case 4:
			setTargetUrl(fieldGetter.getStringValue());
			break;
		case APP_NAME:
		case 5:
			setAppName(fieldGetter.getStringValue());
			break;
		case STATUS:
		case 6:
			setStatus(fieldGetter.getIntValue());
			break;
		case SINGLE_URL:
		case 7:
			setSingleUrl(fieldGetter.getStringValue());
			break;
		default:
			assigned = super.onAssignField(fieldId, fieldGetter);
			break;
		}
		return assigned;
	}
	
	/**
	 * 判断是否有id
	 * @return true表示有id
	 */
	public boolean hasId(){
		// Reports the flag set by setId, not the value, so a stored 0 still gives true.
		return mHasId;
	}
	/**
	 * 判断是否有title
	 * @return true表示有title
	 */
	public boolean hasTitle(){
		return mTitle != null;
	}
	/**
	 * 判断是否有content
	 * @return true表示有content
	 */
	public boolean hasContent(){
		return mContent != null;
	}
	/**
	 * 判断是否有imageUrl
	 * @return true表示有imageUrl
	 */
	public boolean hasImageUrl(){
		return mImageUrl != null;
	}
	/**
	 * 判断是否有targetUrl
	 * @return true表示有targetUrl
	 */
	public boolean hasTargetUrl(){
		return mTargetUrl != null;
	}
	/**
	 * 判断是否有appName
	 * @return true表示有appName
	 */
	public boolean hasAppName(){
		return mAppName != null;
	}
	/**
	 * 判断是否有status
	 * @return true表示有status
	 */
	public boolean hasStatus(){
		return mHasStatus;
	}
	
	
	/**
	 * 判断是否有singleUrl
	 * @return true表示有singleUrl
	 */
	public boolean hasSingleUrl(){
		return mSingleUrl != null;
	}
	
	
	
	/**
	 * When model is a VZyShareInfo or subclass, all ten members are copied, has flags included, so
	 * the target ends up with exactly this object's presence state; strings are shared as
	 * references. For any other target only the base class convert runs, and its result is
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		if(model instanceof VZyShareInfo){
			VZyShareInfo rm = (VZyShareInfo)model;
			rm.mId = mId;
			rm.mHasId = mHasId;
			rm.mTitle = mTitle;
			rm.mContent = mContent;
			rm.mImageUrl = mImageUrl;
			rm.mTargetUrl = mTargetUrl;
			rm.mAppName = mAppName;
			rm.mStatus = mStatus;
			rm.mHasStatus = mHasStatus;
			rm.mSingleUrl = mSingleUrl;
		}
		return super.convert(model);
	}

	/**
	 * One per field handled in the two switches, positions 0 to 7. Adding a field means a new
	 * constant, a case in both switches, a line in convert and a larger count here.
	 */
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 8;
	}
	
}
