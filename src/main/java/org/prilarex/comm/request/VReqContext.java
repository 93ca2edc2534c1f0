/*
 * Request context that stamps begin and finish times around the listener callbacks. On finish it
 * builds the VReqResultContext the listener receives, carrying the response, both times and the
 * request's configs. A null listener is allowed.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VCommContext;
import org.prilarex.comm.VReqData;
import org.prilarex.comm.VRespData;
import org.prilarex.utils.base.VParams;

public class VReqContext extends VCommContext {

	private IVReqTaskListener mListener;
	
	public VReqContext(VReqData reqData, VParams configs, IVReqTaskListener listener) {
		setReqData(reqData);
		setConfigs(configs);
		this.mListener = listener;
	}

	public void listenerStarted() {
		handleBegin();
		if (mListener != null) {
			mListener.taskStarted();
		}
	}
	
	public void listenerFinished(VRespData respData) {
		handleFinish();
		if (mListener != null) {
			VReqResultContext resultContext = new VReqResultContext(respData, getBeginTime(), getFinishTime());
			resultContext.setConfigs(getConfigs());
			mListener.taskFinished(resultContext);
		}
	}
	
}
