/*
 * Each run sends one request, built by VCommUtil from the fixed value -1000, through the shared
 * requester with a fresh empty VParams and a HeartbeatListener pointing back at this task.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VCommUtil;
import org.prilarex.comm.VReqData;
import org.prilarex.utils.base.VParams;

class HeartbeatTask implements Runnable {

	final VLSocketRequester requester;

	HeartbeatTask(VLSocketRequester requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		VReqData req = VCommUtil.createReqData(-1000, null);
		VParams params = new VParams();
		HeartbeatListener listener = new HeartbeatListener(this);
		requester.request(req, params, listener);
	}

}
