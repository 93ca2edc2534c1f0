package org.prilarex.model;

public interface IVField {
	/**
	 * 设置字段标识
	 * @param isIndexMark
	 * @param mark
	 * @param sMark
	 */
	public void setMark(boolean isIndexMark, int mark, String sMark);
	
	/**
	 * 获取字段整数标识
	 * @return
	 */
	public int getMark();
	
	/**
	 * 获取字段字符串表示
	 * @return
	 */
	public String getSMark();
	
	/**
	 * 查询取值的索引是否为数组式的
	 * @return
	 */
	public boolean isIndexMark();
}
