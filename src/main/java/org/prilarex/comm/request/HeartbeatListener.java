/*
 * Reschedules the requester's heartbeat action on its run loop whenever a heartbeat task finishes,
 * whether it succeeded or failed, so heartbeats keep repeating. The delay is the requester's
 * heartbeat interval times 1000; for example, an interval of 30 gives 30000.
 */
package org.prilarex.comm.request;

class HeartbeatListener extends AVReqTaskListener {

	final HeartbeatTask owner;

	HeartbeatListener(HeartbeatTask owner) {
		this.owner = owner;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		owner.requester.mRunLoop.addAction(owner.requester.mHeartbeatAction, owner.requester.mHeartbeatInterval * 1000);
	}

	@Override
	protected void taskFailed(int code, String desc, VReqResultContext context) {
		owner.requester.mRunLoop.addAction(owner.requester.mHeartbeatAction, owner.requester.mHeartbeatInterval * 1000);
	}

	@Override
	public void taskStarted() {
	}

}
