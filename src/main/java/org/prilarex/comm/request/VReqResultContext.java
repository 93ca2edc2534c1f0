/*
 * Result handed to request listeners. It wraps the response and marks itself succeeded or failed
 * by VCommUtil.isSucceed. It exposes the response's code and description, with the description
 * null when the response has none.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VCommContext;
import org.prilarex.comm.VCommUtil;
import org.prilarex.comm.VRespData;

public class VReqResultContext extends VCommContext {
	
	private VRespData mRespData;
	
	public VReqResultContext(VRespData respData) {
		setReqData(respData);
		mRespData = respData;
		if (VCommUtil.isSucceed(mRespData)) {
			super.succeed();
		} else {
			super.failed();
		}
	}
	
	public VReqResultContext(VRespData respData, long beginTime, long finishTime) {
		this(respData);
		setBeginTime(beginTime);
		setFinishTime(finishTime);
	}
	
	public int getCode() {
		return mRespData.getCode();
	}
	
	public String getDescription() {
		return mRespData.hasDescription() ?  mRespData.getDescription() : null;
	}
	
}
