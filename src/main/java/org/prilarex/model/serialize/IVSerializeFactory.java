/*
 * Combines model serializing and deserializing in one type.
 */
package org.prilarex.model.serialize;

public interface IVSerializeFactory extends IVDeserializer, IVSerializer {

}
