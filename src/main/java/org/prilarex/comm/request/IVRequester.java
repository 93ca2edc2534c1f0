/*
 * Request transport with a start/stop life cycle; VReqManager starts it on add and stops it on
 * remove or clear.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VReqData;
import org.prilarex.utils.base.VParams;

public interface IVRequester {

	public void request(VReqData reqData, VParams configs, IVReqTaskListener listener);
	
	public void start();
	
	public void stop();

}
