package org.prilarex.model;

import org.prilarex.utils.base.VBaseValue;

public interface IVFieldGetter extends IVField {
	
	/**
	 * 重新初始化值
	 * @param isIndexMark
	 * @param mark
	 * @param sMark
	 * @param objectValue 字段的值，可以是 VBaseValue、String 或 IVModel
	 */
	public void reset(boolean isIndexMark, int mark, String sMark, Object objectValue);
	
	/**
	 * 获取整数型值
	 * @return
	 */
	public int getIntValue();
	
	/**
	 * 获取长整数值
	 * @return
	 */
	public long getLongValue();
	
	/**
	 * 获取单精度浮点型
	 * @return
	 */
	public float getFloatValue();
	
	/**
	 * 获取双精度浮点型
	 * @return
	 */
	public double getDoubleValue();
	
	/**
	 * 获取布尔型
	 * @return
	 */
	public boolean getBooleanValue();
	
	/**
	 * 获取字符串
	 * @return
	 */
	public String getStringValue();
	
	/**
	 * 获取模型
	 * @return
	 */
	public IVModel getModelValue();
	
	/**
	 * 判断是否是基础数值类型
	 * @return
	 */
	public boolean isBaseValue();
	
	/**
	 * 判断是否是字符串类型
	 * @return
	 */
	public boolean isStringValue();
	
	/**
	 * 判断是否是模型数据
	 * @return
	 */
	public boolean isModelValue();
	
	/**
	 * 获取Object
	 * @return
	 */
	public Object getObjectValue();
	
	/**
	 * 获取基础值
	 * @return
	 */
	public VBaseValue getBaseValue();
	
	/**
	 * 复制一个取值器
	 * @return
	 */
	public IVFieldGetter cloneGetter();
}
