/*
 * Holds one article (id, info, content, tags, grade, stage, title, type and word count) and
 * exposes it by field id to the base model. The five int fields each carry a presence flag raised
 * by their setter, while info, content, tags and title use null as their unset state. Getters
 * throw VModelAccessException for unset fields, and the has methods report presence. onObtainField
 * and onAssignField map either a field's id constant or its position 0 to 8 onto the same field,
 * and convert copies every value and flag into another VZyArticle before delegating to the base
 * class.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZyArticle extends VBaseObjectModel
{

 	public final static String S_ID = "id";
 	public final static String S_INFO = "info";
 	public final static String S_CONTENT = "content";
 	public final static String S_TAGS = "tags";
 	public final static String S_GRADE = "grade";
 	public final static String S_STAGE = "stage";
 	public final static String S_TITLE = "title";
 	public final static String S_TYPE = "type";
 	public final static String S_WORD_NUM = "word_num";

 	// field ids are the hash codes of the field names
 	public final static int ID = 3355;
 	public final static int INFO = 3237038;
 	public final static int CONTENT = 951530617;
 	public final static int TAGS = 3552281;
 	public final static int GRADE = 98615255;
 	public final static int STAGE = 109757182;
 	public final static int TITLE = 110371416;
 	public final static int TYPE = 3575610;
 	public final static int WORD_NUM = 28708049;

 	/**
 	 * The id here is an int, so it is read with getIntValue and written with setIntValue.
 	 */
 	private int mId;
 	private boolean mHasId;
 	private String mInfo;
 	private String mContent;
 	private String mTags;
 	private int mGrade;
 	private boolean mHasGrade;
 	private int mStage;
 	private boolean mHasStage;
 	private String mTitle;
 	private int mType;
 	private boolean mHasType;
 	private int mWordNum;
 	/**
 	 * Only the int fields have flags; a string field counts as set exactly when it is non-null, so
 	 * setting it to null clears it.
 	 */
 	private boolean mHasWordNum;

 	public int getId()
 	{
 		if(!mHasId) throw new VModelAccessException(this, S_ID);
 		return mId;
 	}

 	public String getInfo()
 	{
 		// The null check doubles as the presence test, and hasInfo applies the same test, so the
 		// two always agree.
 		if(mInfo == null) throw new VModelAccessException(this, S_INFO);
 		return mInfo;
 	}

 	public String getContent()
 	{
 		if(mContent == null) throw new VModelAccessException(this, S_CONTENT);
 		return mContent;
 	}

 	public String getTags()
 	{
 		if(mTags == null) throw new VModelAccessException(this, S_TAGS);
 		return mTags;
 	}

 	public int getGrade()
 	{
 		if(!mHasGrade) throw new VModelAccessException(this, S_GRADE);
 		return mGrade;
 	}

 	public int getStage()
 	{
 		if(!mHasStage) throw new VModelAccessException(this, S_STAGE);
 		return mStage;
 	}

 	public String getTitle()
 	{
 		if(mTitle == null) throw new VModelAccessException(this, S_TITLE);
 		return mTitle;
 	}

 	public int getType()
 	{
 		if(!mHasType) throw new VModelAccessException(this, S_TYPE);
 		return mType;
 	}

 	public int getWordNum()
 	{
 		if(!mHasWordNum) throw new VModelAccessException(this, S_WORD_NUM);
 		return mWordNum;
 	}


 	public void setId(int p)
 	{
 		mId = p;
 		mHasId = true;
 	}

 	public void setInfo(String p)
 	{
 		mInfo = p;
 	}

 	public void setContent(String p)
 	{
 		mContent = p;
 	}

 	public void setTags(String p)
 	{
 		mTags = p;
 	}

 	public void setGrade(int p)
 	{
 		mGrade = p;
 		// Raised even for 0, so a grade of 0 is reported as present and returned rather than
 		// thrown.
 		mHasGrade = true;
 	}

 	public void setStage(int p)
 	{
 		mStage = p;
 		mHasStage = true;
 	}

 	public void setTitle(String p)
 	{
 		mTitle = p;
 	}

 	public void setType(int p)
 	{
 		mType = p;
 		mHasType = true;
 	}

 	public void setWordNum(int p)
 	{
 		mWordNum = p;
 		mHasWordNum = true;
 	}


 	public boolean hasId()
 	{
 		return mHasId;
 	}

 	public boolean hasInfo()
 	{
 		return mInfo != null;
 	}

 	public boolean hasContent()
 	{
 		return mContent != null;
 	}

 	public boolean hasTags()
 	{
 		return mTags != null;
 	}

 	public boolean hasGrade()
 	{
 		return mHasGrade;
 	}

 	public boolean hasStage()
 	{
 		return mHasStage;
 	}

 	public boolean hasTitle()
 	{
 		return mTitle != null;
 	}

 	public boolean hasType()
 	{
 		return mHasType;
 	}

 	public boolean hasWordNum()
 	{
 		return mHasWordNum;
 	}


  	@Override
 	protected void onObtainField(int fieldId, IVFieldSetter setter)
 	{
 		switch(fieldId)
 		{
 			// Positions follow declaration order: 0 id, 1 info, 2 content, 3 tags, 4 grade, 5
 			// stage, 6 title, 7 type, 8 word count.
 			case ID:
 			case 0:
 				setter.setIntValue(mHasId, S_ID, mId);
 				break;
 			case INFO:
 			case 1:
 				// String fields are passed without a flag, so an unset info reaches the setter as
 				// a null value.
 				setter.setStringValue(S_INFO, mInfo);
 				break;
 			case CONTENT:
 			case 2:
 				setter.setStringValue(S_CONTENT, mContent);
 				break;
 			case TAGS:
 			case 3:
 				setter.setStringValue(S_TAGS, mTags);
 				break;
 			case GRADE:
 			case 4:
 				setter.setIntValue(mHasGrade, S_GRADE, mGrade);
 				break;
 			case STAGE:
 			case 5:
 				setter.setIntValue(mHasStage, S_STAGE, mStage);
 				break;
 			case TITLE:
 			case 6:
 				setter.setStringValue(S_TITLE, mTitle);
 				break;
 			case TYPE:
 			case 7:
 				setter.setIntValue(mHasType, S_TYPE, mType);
 				break;
 			case WORD_NUM:
 			case 8:
 				setter.setIntValue(mHasWordNum, S_WORD_NUM, mWordNum);
 				break;
 			default:
 				super.onObtainField(fieldId, setter);
 		}
 	}

 	@Override
 	protected boolean onAssignField(int fieldId, IVFieldGetter getter)
 	{
 		// Remains true for all nine fields handled here; an unknown id takes its result from the
 		// base class.
 		boolean ok = true;
 		switch(fieldId)
 		{
 			case ID:
 			case 0:
 				// Assigning through the getter raises the id flag, so even an incoming 0 leaves
 				// the field set.
 				setId(getter.getIntValue());
 				break;
 			case INFO:
 			case 1:
 				setInfo(getter.getStringValue());
 				break;
 			case CONTENT:
 			case 2:
 				setContent(getter.getStringValue());
 				break;
 			case TAGS:
 			case 3:
 				setTags(getter.getStringValue());
 				break;
 			case GRADE:
 			case 4:
 				setGrade(getter.getIntValue());
 				break;
 			case STAGE:
 			case 5:
 				setStage(getter.getIntValue());
 				break;
 			case TITLE:
 			case 6:
 				setTitle(getter.getStringValue());
 				break;
 			case TYPE:
 			case 7:
 				setType(getter.getIntValue());
 				break;
 			case WORD_NUM:
 			case 8:
 				setWordNum(getter.getIntValue());
 				break;
 			default:
 				ok = super.onAssignField(fieldId, getter);
 		}
 		return ok;
 	}


 	@SuppressWarnings({ "unchecked" })
 	@Override
 	public <T extends IVModel> T convert(T dst)
 	{
 		if(dst instanceof VZyArticle)
 		{
 			VZyArticle t = (VZyArticle)dst;
 			// Values and flags are copied together so the target's has methods and getters behave
 			// as this instance's do, and strings are shared by reference.
 			t.mId = mId;
 			t.mHasId = mHasId;
 			t.mInfo = mInfo;
 			t.mContent = mContent;
 			t.mTags = mTags;
 			t.mGrade = mGrade;
 			t.mHasGrade = mHasGrade;
 			t.mStage = mStage;
 			t.mHasStage = mHasStage;
 			t.mTitle = mTitle;
 			t.mType = mType;
 			t.mHasType = mHasType;
 			t.mWordNum = mWordNum;
 			t.mHasWordNum = mHasWordNum;
 		}
 		// Called for every dst, so base-class state converts even when dst is not a VZyArticle.
 		return super.convert(dst);
 	}

 	@Override
 	public int getMemberCount()
 	{
 		// Nine own fields, one for each of positions 0 to 8, added to the base count.
 		return 9 + super.getMemberCount();
 	}
 	

}
