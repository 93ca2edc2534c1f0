package org.prilarex.model.serialize;

import org.prilarex.model.IVModel;

public interface IVSerializer {
	/**
	 * 按下标顺序递增遍历model的全部字段进行序列化。
	 * 
	 * @param model
	 */
	public String serialize(IVModel model);

	/**
	 * 按照fields中所指定的下标对model进行序列化。
	 * 下标后可紧跟一个Object[]，指定该子model要序列化的字段。
	 * 
	 * @param model
	 * @param fields 内容例如：{1, new Object[]{0, 2}, 3}
	 */
	public String serialize(IVModel model, Object[] fields);
}
