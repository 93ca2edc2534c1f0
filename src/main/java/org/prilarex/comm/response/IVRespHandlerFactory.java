/*
 * Looks up the response handler registered for a protocol number.
 */
package org.prilarex.comm.response;

public interface IVRespHandlerFactory {

	IVRespHandler getRespHandler(int protocol);

}
