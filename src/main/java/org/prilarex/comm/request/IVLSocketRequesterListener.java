/*
 * Socket requester callbacks: onInterrupt fires when the connection drops unexpectedly, and
 * onClose fires when the requester is stopped.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VReqData;

public interface IVLSocketRequesterListener {
	
	public void onRequest(VReqData reqData);
	
	public void onInterrupt();
	
	public void onClose();
	
}
