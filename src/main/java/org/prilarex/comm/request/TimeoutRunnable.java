package org.prilarex.comm.request;

class TimeoutRunnable implements Runnable {

	final VLSocketRequester requester;
	final VReqContext context;

	TimeoutRunnable(VLSocketRequester requester, VReqContext context) {
		this.requester = requester;
		this.context = context;
	}

	@Override
	public void run() {
		requester.waitTimeout(context);
	}

}
