/*
 * Data model for an answer-upload catalog entry with nine fields. ID, book ID, chapter ID,
 * uploader, status and anonymity flag are numbers; chapter name, catalog and fail reason are
 * strings. Each numeric field keeps a presence flag set by its setter, while a string field is
 * present when non-null. Getters throw VModelAccessException for an absent field, and the has
 * methods let callers check first. onObtainField and onAssignField select a field by id constant
 * or by position 0 to 8, and convert copies every value and flag into another instance.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 答案上传目录
 */

@SuppressWarnings("unchecked")
public class VZyCatalog extends VBaseObjectModel {
    
    /**
     * Positions follow the order of these constants: id is 0 and fail_state is 8. This matches the
     * case labels and the count of 9 in getMemberCount.
     */
    public static final String S_ID = "id";
    ///主键ID
    public static final int ID = 3355;

    public static final String S_BOOK_ID = "book_id";
    ///图书ID
    public static final int BOOK_ID = 64676401;

    public static final String S_CHAPTER_ID = "chapter_id";
    ///章节ID
    public static final int CHAPTER_ID = 16152141;

    public static final String S_CHAPTER_NAME = "chapter_name";
    ///章节名称
    public static final int CHAPTER_NAME = -1657512131;

    public static final String S_CATALOG = "catalog";
    ///目录
    public static final int CATALOG = 555704345;

    public static final String S_UPLOADER = "uploader";
    ///上传者
    public static final int UPLOADER = 1563991662;

    public static final String S_STATUS = "status";
    ///状态
    public static final int STATUS = -892481550;

    public static final String S_ANONYMITY_FLAG = "anonymity_flag";
    ///匿名标志
    public static final int ANONYMITY_FLAG = 1628359485;

    public static final String S_FAIL_STATE = "fail_state";
    ///未通过原因
    public static final int FAIL_STATE = 408203312;


    /**
     * 主键ID
     */
    public long getId() {
        // Because of the flag check, an ID of zero that was actually set is returned, while an
        // unset one throws.
        if(this.mHasId == false) throw new VModelAccessException(this, S_ID);
        return this.mId;
    }
    /**
     * 图书ID
     */
    public long getBookId() {
        if(this.mHasBookId == false) throw new VModelAccessException(this, S_BOOK_ID);
        return this.mBookId;
    }
    /**
     * 章节ID
     */
    public long getChapterId() {
        if(this.mHasChapterId == false) throw new VModelAccessException(this, S_CHAPTER_ID);
        return this.mChapterId;
    }
    /**
     * 章节名称
     */
    public String getChapterName() {
        // String getters test for null instead of a flag, so setChapterName(null) makes this throw
        // again.
        if(this.mChapterName == null) throw new VModelAccessException(this, S_CHAPTER_NAME);
        return this.mChapterName;
    }
    /**
     * 目录
     */
    public String getCatalog() {
        if(this.mCatalog == null) throw new VModelAccessException(this, S_CATALOG);
        return this.mCatalog;
    }
    /**
     * 上传者
     */
    public long getUploader() {
        // Uploader is stored as a long like the IDs; status and anonymity flag are ints.
        if(this.mHasUploader == false) throw new VModelAccessException(this, S_UPLOADER);
        return this.mUploader;
    }
    /**
     * 状态
     */
    public int getStatus() {
        if(this.mHasStatus == false) throw new VModelAccessException(this, S_STATUS);
        return this.mStatus;
    }
    /**
     * 匿名标志
     */
    public int getAnonymityFlag() {
        if(this.mHasAnonymityFlag == false) throw new VModelAccessException(this, S_ANONYMITY_FLAG);
        return this.mAnonymityFlag;
    }
    /**
     * 未通过原因
     */
    public String getFailState() {
        if(this.mFailState == null) throw new VModelAccessException(this, S_FAIL_STATE);
        return this.mFailState;
    }
    
    /**
     * 主键ID
     */
    public void setId(long id) {
        // Any value, including zero or a negative number, marks the field present.
        this.mId = id;
        this.mHasId = true;
    }
    /**
     * 图书ID
     */
    public void setBookId(long bookId) {
        this.mBookId = bookId;
        this.mHasBookId = true;
    }
    /**
     * 章节ID
     */
    public void setChapterId(long chapterId) {
        this.mChapterId = chapterId;
        this.mHasChapterId = true;
    }
    /**
     * 章节名称
     */
    public void setChapterName(String chapterName) {
        // There is no flag to set; passing null here is how the field is cleared.
        this.mChapterName = chapterName;
    }
    /**
     * 目录
     */
    public void setCatalog(String catalog) {
        this.mCatalog = catalog;
    }
    /**
     * 上传者
     */
    public void setUploader(long uploader) {
        this.mUploader = uploader;
        this.mHasUploader = true;
    }
    /**
     * 状态
     */
    public void setStatus(int status) {
        this.mStatus = status;
        this.mHasStatus = true;
    }
    /**
     * 匿名标志
     */
    public void setAnonymityFlag(int anonymityFlag) {
        this.mAnonymityFlag = anonymityFlag;
        this.mHasAnonymityFlag = true;
    }
    /**
     * 未通过原因
     */
    public void setFailState(String failState) {
        this.mFailState = failState;
    }
    
    /**
     * Numeric fields are paired with flags. The three strings have none and use null for absence.
     */
    private long mId;
    private boolean mHasId;
    private long mBookId;
    private boolean mHasBookId;
    private long mChapterId;
    private boolean mHasChapterId;
    private String mChapterName;
    private String mCatalog;
    private long mUploader;
    private boolean mHasUploader;
    private int mStatus;
    private boolean mHasStatus;
    private int mAnonymityFlag;
    private boolean mHasAnonymityFlag;
    private String mFailState;

    
    /**
     * 主键ID
     */
    public boolean hasId() {
        return this.mHasId;
    }
    /**
     * 图书ID
     */
    public boolean hasBookId() {
        return this.mHasBookId;
    }
    /**
     * 章节ID
     */
    public boolean hasChapterId() {
        return this.mHasChapterId;
    }
    /**
     * 章节名称
     */
    public boolean hasChapterName() {
        // True for any non-null string, including an empty one.
        return this.mChapterName != null;
    }
    /**
     * 目录
     */
    public boolean hasCatalog() {
        return this.mCatalog != null;
    }
    /**
     * 上传者
     */
    public boolean hasUploader() {
        return this.mHasUploader;
    }
    /**
     * 状态
     */
    public boolean hasStatus() {
        return this.mHasStatus;
    }
    /**
     * 匿名标志
     */
    public boolean hasAnonymityFlag() {
        return this.mHasAnonymityFlag;
    }
    /**
     * 未通过原因
     */
    public boolean hasFailState() {
        return this.mFailState != null;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case ID:
        case 0:
            // Numeric fields send their flag with the value. String fields send only name and
            // value, and a null value stands for absent.
            fs.setLongValue(this.mHasId, S_ID, this.mId);
            break;
        case BOOK_ID:
        case 1:
            fs.setLongValue(this.mHasBookId, S_BOOK_ID, this.mBookId);
            break;
        case CHAPTER_ID:
        case 2:
            fs.setLongValue(this.mHasChapterId, S_CHAPTER_ID, this.mChapterId);
            break;
        case CHAPTER_NAME:
        case 3:
            fs.setStringValue(S_CHAPTER_NAME, this.mChapterName);
            break;
        case CATALOG:
        case 4:
            fs.setStringValue(S_CATALOG, this.mCatalog);
            break;
        case UPLOADER:
        case 5:
            // Uploader and the IDs go out through the long setter, status and anonymity flag
            // through the int setter; the assign switch reads them back with the same types.
            fs.setLongValue(this.mHasUploader, S_UPLOADER, this.mUploader);
            break;
        case STATUS:
        case 6:
            fs.setIntValue(this.mHasStatus, S_STATUS, this.mStatus);
            break;
        case ANONYMITY_FLAG:
        case 7:
            fs.setIntValue(this.mHasAnonymityFlag, S_ANONYMITY_FLAG, this.mAnonymityFlag);
            break;
        case FAIL_STATE:
        case 8:
            fs.setStringValue(S_FAIL_STATE, this.mFailState);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true for the nine ids handled here. Other ids go to the base class, and its answer
     * is returned.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case ID:
        case 0:
            // Each branch goes through the public setter, so an assigned numeric field is marked
            // present just as with a direct call.
            setId(fv.getLongValue());
            break;
        case BOOK_ID:
        case 1:
            setBookId(fv.getLongValue());
            break;
        case CHAPTER_ID:
        case 2:
            setChapterId(fv.getLongValue());
            break;
        case CHAPTER_NAME:
        case 3:
            setChapterName(fv.getStringValue());
            break;
        case CATALOG:
        case 4:
            setCatalog(fv.getStringValue());
            break;
        case UPLOADER:
        case 5:
            setUploader(fv.getLongValue());
            break;
        case STATUS:
        case 6:
            setStatus(fv.getIntValue());
            break;
        case ANONYMITY_FLAG:
        case 7:
            setAnonymityFlag(fv.getIntValue());
            break;
        case FAIL_STATE:
        case 8:
            // The fail reason is read as a string, so an empty string counts as present while null
            // leaves the field absent.
            setFailState(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        // A target of another type gets nothing copied here and only goes through the base class
        // conversion.
        if(t instanceof VZyCatalog) {
            VZyCatalog model = (VZyCatalog)t;
            model.mId = this.mId;
            model.mHasId = this.mHasId;
            model.mBookId = this.mBookId;
            model.mHasBookId = this.mHasBookId;
            model.mChapterId = this.mChapterId;
            model.mHasChapterId = this.mHasChapterId;
            // Strings are copied by reference, which is enough since a String cannot change.
            model.mChapterName = this.mChapterName;
            model.mCatalog = this.mCatalog;
            model.mUploader = this.mUploader;
            model.mHasUploader = this.mHasUploader;
            model.mStatus = this.mStatus;
            model.mHasStatus = this.mHasStatus;
            model.mAnonymityFlag = this.mAnonymityFlag;
            model.mHasAnonymityFlag = this.mHasAnonymityFlag;
            model.mFailState = this.mFailState;
        }
        return super.convert(t);
    }

    public int getMemberCount() {
        // Nine equals the positions 0 to 8 above. A new field needs a constant, getter, setter,
        // flag if numeric, has method, switch cases, a convert line and this count raised.
        return super.getMemberCount() + 9;
    }
}
