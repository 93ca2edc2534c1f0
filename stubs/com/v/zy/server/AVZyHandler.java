// Replacement for the app's backend server (not part of this project): base class of the stub's request handlers.
// A handler is a public static nested class of a handler-area class listed in VZyHandlerFactory, tagged @VProtocolTag(code).
package com.v.zy.server;

import org.prilarex.comm.response.AVBaseRespHandler;

public abstract class AVZyHandler extends AVBaseRespHandler<VZyRespContext> {

	@Override
	protected VZyRespContext createContext() {
		return new VZyRespContext();
	}

}
