/*
 * Plain object model with no direct members of its own, adding an existence check that is on by
 * default.
 */
package org.prilarex.model;

/**
 * 普通的对象数据，实现了数组数据所需要的部分方法
 */
public class VBaseObjectModel extends AVBaseModel {
	
	private boolean mCheckNull;
	
	public VBaseObjectModel() {
		mCheckNull = true;
	}
	
	public void setCheckExist(boolean value) {
		mCheckNull = value;
	}
	
	public boolean isCheckExist() {
		return mCheckNull;
	}
	
	/**
	 * Returns true when checking is off or the value is present; with checking on, null counts as
	 * absent.
	 */
	public boolean checkExist(Object value) {
		return !mCheckNull || value != null;
	}
	
	/**
	 * For booleans, false counts as absent while checking is on.
	 */
	public boolean checkExist(boolean value) {
		return !mCheckNull || value;
	}
	
	@Override
	public boolean isObject() {
		return true;
	}
	
	@Override
	public IVModel createModel(boolean isIndexMark, int mark, boolean isObject) {
		return isObject ? new VBaseObjectModel() : new VBaseArrayModel();
	}
}
