/*
 * Request listener whose start, success and failure callbacks all do nothing; ShareManager.share
 * passes one so the reply to a share report is ignored.
 */
package com.v.zy.other;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;

class EmptyShareListener extends AVReqTaskListener {
	final ShareManager owner;
	EmptyShareListener(ShareManager _owner) {
		owner = _owner;
	}
	@Override
	public void taskStarted() {
	}
	@Override
	protected void taskSucceed(VReqResultContext rrc) {
		
	}
	@Override
	protected void taskFailed(int allRetry, String errorCode,
			VReqResultContext rrc) {
		
	}
}
