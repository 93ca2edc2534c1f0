/*
 * Contract for a protocol handler: it creates a response context and then processes that context.
 */
package org.prilarex.comm.response;

public interface IVRespHandler {

	VRespContext createRespContext();

	void handleRespContext(VRespContext context);
	
}
