/*
 * Array model whose elements are object or array models only: the inherited generic add and
 * getModel are turned into no-ops, typed overloads take their place, and nested models built
 * during conversion are VObjectModel or VArrayModel.
 */
package org.prilarex.model;

public class VArrayModel extends VArgsModel {
	@Override
	public IVModel createModel(boolean isIndexMark, int mark, boolean isObject) {
		return isObject ? new VObjectModel() : new VArrayModel();
	}
	
	@Deprecated
	@Override
	public void add(IVModel value) {}
	
	@Deprecated
	@Override
	public <T extends IVModel> T getModel(int index, T model) {return null;}
	
	public void add(VObjectModel value) {
		super.add(value);
	}
	
	public void add(VArrayModel value) {
		super.add(value);
	}
	
	public VObjectModel getObjectModel(int index) {
		return (VObjectModel)super.getModel(index);
	}
	
	public VArrayModel getArrayModel(int index) {
		return (VArrayModel)super.getModel(index);
	}
}
