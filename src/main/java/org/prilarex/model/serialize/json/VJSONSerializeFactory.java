/*
 * Single shared JSON entry point that delegates every call to a new VJSONSerializer or
 * VJSONDeserializer.
 */
package org.prilarex.model.serialize.json;

import org.prilarex.model.IVModel;
import org.prilarex.model.serialize.IVSerializeFactory;

public class VJSONSerializeFactory implements IVSerializeFactory {

	private static final VJSONSerializeFactory INSTANCE = new VJSONSerializeFactory();

	/**
	 * 返回单例模式对象
	 */
	public static VJSONSerializeFactory getInstance() {
		return INSTANCE;
	}

	private VJSONSerializeFactory() {
	}

	@Override
	public String serialize(IVModel model) {
		// A fresh instance per call, because AVSerializer never clears its builder and reuse would
		// append to earlier output.
		return new VJSONSerializer().serialize(model);
	}

	@Override
	public String serialize(IVModel model, Object[] fields) {
		return new VJSONSerializer().serialize(model, fields);
	}

	@Override
	public IVModel deserialize(String data) {
		return new VJSONDeserializer().deserialize(data);
	}

	@Override
	public <T extends IVModel> T deserialize(String data, T toReuse) {
		return new VJSONDeserializer().deserialize(data, toReuse);
	}

}
