/*
 * Prefixes a model's output with its simple class name and a colon; nested models also pass
 * through these overrides, so a child field appears as "key":Child:{...}.
 */
package org.prilarex.model.serialize;

import org.prilarex.model.IVModel;

public class VToStringSerializer extends AVSerializer {
	@Override
	public String serialize(IVModel model) {
		getBuilder().append(model.getClass().getSimpleName());
		getBuilder().append(":");
		return super.serialize(model);
	}

	@Override
	public String serialize(IVModel model, Object[] fields) {
		getBuilder().append(model.getClass().getSimpleName());
		getBuilder().append(":");
		return super.serialize(model, fields);
	}
}
