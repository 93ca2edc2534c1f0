package org.prilarex.model;

import org.prilarex.utils.base.VBaseValue;

public interface IVFieldSetter extends IVField {
	
	/**
	 * 给int型值赋值
	 * @param value
	 */
	public void setIntValue(int value);
	
	/**
	 * 给long型赋值
	 * @param value
	 */
	public void setLongValue(long value);
	
	/**
	 * 给float型赋值
	 * @param value
	 */
	public void setFloatValue(float value);
	
	/**
	 * 给double型赋值
	 * @param value
	 */
	public void setDoubleValue(double value);
	
	/**
	 * 给boolean型赋值
	 * @param value
	 */
	public void setBooleanValue(boolean value);
	
	/**
	 * 给字符串赋值
	 * @param value
	 */
	public void setStringValue(String value);
	
	/**
	 * 给模型数据赋值
	 * @param value
	 */
	public void setModelValue(IVModel value);
	
	/**
	 * 给数据基础类型
	 * @param value
	 */
	public void setBaseValue(VBaseValue value);
	
	/**
	 * 给object赋值
	 * @param value
	 */
	public void setObjectValue(Object value);
	
	/**
	 * 给int型值赋值
	 * @param value
	 */
	public void setIntValue(boolean isIndexMark, String sMark, int value);
	
	/**
	 * 给long型赋值
	 * @param value
	 */
	public void setLongValue(boolean isIndexMark, String sMark, long value);
	
	/**
	 * 给float型赋值
	 * @param value
	 */
	public void setFloatValue(boolean isIndexMark, String sMark, float value);
	
	/**
	 * 给double型赋值
	 * @param value
	 */
	public void setDoubleValue(boolean isIndexMark, String sMark, double value);
	
	/**
	 * 给boolean型赋值
	 * @param value
	 */
	public void setBooleanValue(boolean isIndexMark, String sMark, boolean value);
	
	/**
	 * 给object赋值
	 * @param value
	 */
	public void setObjectValue(String sMark, Object value);
	
	/**
	 * 给数据基础类型
	 * @param value
	 */
	public void setBaseValue(String sMark, VBaseValue value);
	
	/**
	 * 给字符串赋值
	 * @param value
	 */
	public void setStringValue(String sMark, String value);
	
	/**
	 * 给模型数据赋值
	 * @param value
	 */
	public void setModelValue(String sMark, IVModel value);
}
