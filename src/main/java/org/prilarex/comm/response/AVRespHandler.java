/*
 * Base handler whose context is a plain VRespContext, so subclasses only supply handleContext.
 */
package org.prilarex.comm.response;

public abstract class AVRespHandler extends AVBaseRespHandler<VRespContext> {

	@Override
	protected VRespContext createContext() {
		return new VRespContext();
	}

}
