/*
 * Unchecked error that carries the model and the missing key for handlers; the message is built
 * from the model's toString, which for base models serializes the whole model.
 */
package org.prilarex.model;

public class VModelAccessException extends RuntimeException {
	
	private IVModel mModel;
	private String mAccessKey;
	
	public VModelAccessException(IVModel model, String accessKey) {
		super(model + "中不存在字段" + accessKey);
		mModel = model;
		mAccessKey = accessKey;
	}
	
	public IVModel getModel() {
		return mModel;
	}
	
	public String getAccessKey() {
		return mAccessKey;
	}
}
