/*
 * Answers a request by writing response data to an IVRespIO, either through a protocol handler or
 * with an explicit code and description. It also exposes its configs and fills in the contexts
 * that handlers receive.
 */
package org.prilarex.comm.response;

import org.prilarex.comm.VReqData;
import org.prilarex.utils.base.VParams;

public interface IVResponder {

	void response(IVRespIO io, VReqData req, VRespExtras extras);

	void response(IVRespIO io, VReqData req, VRespExtras extras, int code, String desc);

	VParams getConfigs();

	void initRespHandlerContext(VRespContext respContext, VReqData req, VRespExtras extras);

}
