/*
 * Template for response handlers. handleRespContext wraps the subclass's handleContext between
 * handleBegin and handleFinish, and routes any exception into context.failed, so handleFinish
 * still runs after a failure.
 */
package org.prilarex.comm.response;

public abstract class AVBaseRespHandler<T extends VRespContext> implements IVRespHandler {

	@Override
	public VRespContext createRespContext() {
		return createContext();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleRespContext(VRespContext context) {
		context.handleBegin();
		try {
			// The unchecked cast needs the context to come from this handler's own createContext,
			// which is how VResponder gets it.
			handleContext((T) context);
		} catch (Exception e) {
			context.failed(e);
		}
		context.handleFinish();
	}
	
	protected abstract T createContext();

	protected abstract void handleContext(T context);

}
