package org.prilarex.model;

import java.io.Externalizable;

public interface IVModel extends Externalizable {
	
	/**
	 * 获取直接字段的个数
	 * @return
	 */
	public int getMemberCount();
	
	/**
	 * 获取所有字段的个数
	 * @return
	 */
	public int getCount();
	
	/**
	 * 设置字段的值
	 * @param getter
	 */
	public void assignField(IVFieldGetter getter);
	
	/**
	 * 获取字段值
	 * @param setter
	 */
	public void obtainField(IVFieldSetter setter);
	
	/**
	 * 创建一个内部的数据对象
	 * @param isIndexMark
	 * @param isObject
	 * @return
	 */
	public IVModel createModel(boolean isIndexMark, int mark, boolean isObject);
	
	/**
	 * 表示是一个对象，可以通过正常的方式访问
	 * @return
	 */
	public boolean isObject();
	
	/**
	 * 以自定义的规则输出字符串
	 * @param escapeArgs
	 * @return
	 */
	public String toString(Object[] escapeArgs);
	
	/**
	 * 默认的toString规则
	 * @return
	 */
	@Override
	public String toString();
	
	/**
	 * 转化数据对象，设置时可以指定指定一个子类
	 */
	public <T extends IVModel> T convert(T model);
}
