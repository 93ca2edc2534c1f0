/*
 * Base for requesters. request wraps the data, configs and listener in a VReqContext and reports
 * the start at once on the caller's thread. It then runs requestContext off that thread: on a run
 * loop created by start when setUseRunLoop(true) was called beforehand, or otherwise on a new
 * thread per request. Subclasses report outcomes through taskFailed and taskFinished, which
 * deliver to the listener only while the context is not yet handled.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VCommConfig;
import org.prilarex.comm.VCommUtil;
import org.prilarex.comm.VReqData;
import org.prilarex.comm.VRespData;
import org.prilarex.utils.base.VParams;
import org.prilarex.utils.threading.VRunLoop;

public abstract class AVRequester implements IVRequester {

	private boolean mUseRunLoop;
	public void setUseRunLoop(boolean useRunLoop) {
		this.mUseRunLoop = useRunLoop;
	}
	public boolean useRunLoop() {
		return mUseRunLoop;
	}
	
	private VRunLoop mRunLoop;
	
	@Override
	public void request(VReqData reqData, VParams configs, IVReqTaskListener listener) {
		VReqContext context = new VReqContext(reqData, configs, listener);
		context.listenerStarted();
		RequestTask task = new RequestTask(context);
		// Without start, or with the run loop disabled, mRunLoop stays null, so each request gets
		// its own thread.
		if (mRunLoop != null) {
			mRunLoop.addAction(task);
		} else {
			new Thread(task).start();
		}
	}
	
	@Override
	public void start() {
		if (useRunLoop()) {
			mRunLoop = new VRunLoop();
			mRunLoop.start();
		}
	}

	@Override
	public void stop() {
		if (mRunLoop != null) {
			mRunLoop.stop();
			mRunLoop = null;
		}
	}
	
	private class RequestTask implements Runnable {
		
		private VReqContext context;
		
		private RequestTask(VReqContext context) {
			this.context = context;
		}

		@Override
		public void run() {
			taskDo(context);
		}
	}
	
	protected void taskDo(VReqContext context) {
		try {
			requestContext(context);
		} catch (Exception e) {
			// Any exception escaping requestContext becomes a -5001 failure with the exception
			// message appended.
			taskFailed(context, VReqErrorTable.ERROR_CODE_N5001, VReqErrorTable.ERROR_DESCRIPTION_N5001 + e.getMessage());
		}
	}
	
	// 只有在此种方式里调用
    protected abstract void requestContext(VReqContext context);
    
    protected void taskFailed(VReqContext context, int errorCode, String errorDescription) {
		if (!context.isHandled()) {
			context.listenerFinished(VCommUtil.createRespData(context.getReqData(), errorCode, errorDescription, null));
		}
	}

    protected void taskFinished(VReqContext context, VRespData respData) {
		if (!context.isHandled()) {
			context.listenerFinished(respData);
		}
	}
    
	protected void taskFinished(VReqContext context, String respStr) {
		if (!context.isHandled()) {
			// The response text is turned into a VRespData by the SERIALIZE_FACTORY taken from the
			// context's configs.
			context.listenerFinished(context.getConfig(VCommConfig.SERIALIZE_FACTORY).deserialize(respStr, new VRespData()));
		}
	}
	
}
