/*
 * Parses text into a new IVModel or into a given toReuse model.
 */
package org.prilarex.model.serialize;

import org.prilarex.model.IVModel;

public interface IVDeserializer {
	public IVModel deserialize(String data);

	public <T extends IVModel> T deserialize(String data, T toReuse);
}
