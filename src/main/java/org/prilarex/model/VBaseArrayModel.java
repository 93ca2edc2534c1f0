/*
 * Plain array model with no direct members: every value goes to the base overflow list, and nested
 * models are built as base models.
 */
package org.prilarex.model;

/**
 * 普通的数组数据，实现了对象模型所需要的部分方法
 */
public class VBaseArrayModel extends AVBaseModel {
	@Override
	public boolean isObject() {
		return false;
	}
	
	@Override
	public IVModel createModel(boolean isIndexMark, int mark, boolean isObject) {
		return isObject ? new VBaseObjectModel() : new VBaseArrayModel();
	}
}
