/*
 * Holds an id, a name and a nested book list, and exposes them to the generic model layer by key
 * or by position 0 to 2. The id has a presence flag, while name and book list count as present
 * when non-null. Each getter throws VModelAccessException when its field is absent.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

public class VZySubject extends VBaseObjectModel {
	
	/**
	 * BOOK_LIST is the only key that also selects a nested model in createModel.
	 */
	public final static int ID = 3355;
	public final static int NAME = 3373707;
	public final static int BOOK_LIST = 2024577076;
	
	public final static String S_ID = "id";
	public final static String S_NAME = "name";
	public final static String S_BOOK_LIST = "book_list";

	public long getId() {
		if(!mHasId) {
			throw new VModelAccessException(this, S_ID);
		}
		return mId;
	}
	public String getName() {
		if(mName==null) {
			throw new VModelAccessException(this, S_NAME);
		}
		return mName;
	}
	public VZyBookList getBookList() {
		if(mBookList==null) {
			throw new VModelAccessException(this, S_BOOK_LIST);
		}
		return mBookList;
	}
	public void setId(long id) {
		mId = id;
		mHasId = true;
	}
	public void setName(String name) {
		mName = name;
	}
	public void setBookList(VZyBookList bookList) {
		mBookList = bookList;
	}
	public boolean hasId() {
		return mHasId;
	}
	public boolean hasName() {
		return (mName!=null);
	}
	public boolean hasBookList() {
		return (mBookList!=null);
	}
	@Override
	public IVModel createModel(boolean toObtain, int name, boolean obtainAccessOnly) {
		IVModel model = null;
		switch(name) {
		case BOOK_LIST:
			model =  new VZyBookList();
			break;
		default:
			model = super.createModel(toObtain, name, obtainAccessOnly);
			break;
		}
		return model;
	}
	@Override
	protected void onObtainField(int name, IVFieldSetter fs) {
		switch(name) {
		case ID:
		case 0:
			fs.setLongValue(mHasId, S_ID, mId);
			break;
		case NAME:
		case 1:
			fs.setStringValue(S_NAME, mName);
			break;
		case BOOK_LIST:
		case 2:
			fs.setModelValue(S_BOOK_LIST, mBookList);
			break;
		default:
			super.onObtainField(name, fs);
			break;
		}
	}
	@Override
	protected boolean onAssignField(int name, IVFieldGetter fg) {
		switch(name) {
		case ID:
		case 0:
			setId(fg.getLongValue());
			return true;
		case NAME:
		case 1:
			setName(fg.getStringValue());
			return true;
		case BOOK_LIST:
		case 2:
			setBookList((VZyBookList)fg.getModelValue());
			return true;
		default:
			return super.onAssignField(name, fg);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		if(model instanceof VZySubject) {
			VZySubject obj = (VZySubject)model;
			obj.mId = mId;
			obj.mHasId = mHasId;
			obj.mName = mName;
			obj.mBookList = mBookList;
		}
		return super.convert(model);
	}
	@Override
	public int getMemberCount() {
		return super.getMemberCount() + 3;
	}
	private long mId;
	private boolean mHasId;
	private String mName;
	private VZyBookList mBookList;
}
