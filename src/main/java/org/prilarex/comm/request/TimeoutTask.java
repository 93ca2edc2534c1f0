/*
 * Binds a requester to one request context so that waitTimeout(context) can be scheduled later as
 * a Runnable.
 */
package org.prilarex.comm.request;

class TimeoutTask implements Runnable {

	final VLSocketRequester requester;
	final VReqContext context;

	TimeoutTask(VLSocketRequester requester, VReqContext context) {
		this.requester = requester;
		this.context = context;
	}

	@Override
	public void run() {
		requester.waitTimeout(context);
	}

}
