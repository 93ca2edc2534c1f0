/*
 * Uses AVSerializer's output unchanged, adding no prefix or behavior of its own.
 */
package org.prilarex.model.serialize.json;

import org.prilarex.model.serialize.AVSerializer;

public class VJSONSerializer extends AVSerializer{
	
	public VJSONSerializer(){
	}
}
