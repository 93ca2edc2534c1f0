package org.prilarex.model;

/**
 * 创建数组对象
 */
public class VArgsBuilder {
	private VArgsModel mArgsModel;
	
	/**
	 * 新建数组
	 */
	public VArgsBuilder() {
		mArgsModel = new VArgsModel();
	}
	
	/**
	 * 继续编辑该数组
	 */
	public VArgsBuilder(VArgsModel model) {
		mArgsModel = model;
	}
	
	/**
	 * 编辑数组
	 * @return
	 */
	public VArgsModel getArgsModel() {
		return mArgsModel;
	}
	
	/**
	 * 添加整数值
	 * @param parameter
	 * @return
	 */
	public VArgsBuilder add(int parameter) {
		mArgsModel.add(parameter);
		return this;
	}
	
	/**
	 * 添加长整数值
	 * @param parameter
	 * @return
	 */
	public VArgsBuilder add(long parameter) {
		mArgsModel.add(parameter);
		return this;
	}
	
	/**
	 * 添加单精度浮点数值
	 * @param parameter
	 * @return
	 */
	public VArgsBuilder add(float parameter) {
		mArgsModel.add(parameter);
		return this;
	}
	
	/**
	 * 添加双精度浮点数值
	 * @param parameter
	 * @return
	 */
	public VArgsBuilder add(double parameter) {
		mArgsModel.add(parameter);
		return this;
	}
	
	/**
	 * 添加布尔值
	 * @param parameter
	 * @return
	 */
	public VArgsBuilder add(boolean parameter) {
		mArgsModel.add(parameter);
		return this;
	}
	
	/**
	 * 添加字符串
	 * @param parameter
	 * @return
	 */
	public VArgsBuilder add(String parameter) {
		mArgsModel.add(parameter);
		return this;
	}
	
	/**
	 * 添加数据模型
	 * @param parameter
	 * @return
	 */
	public VArgsBuilder add(IVModel parameter) {
		mArgsModel.add(parameter);
		return this;
	}
}
