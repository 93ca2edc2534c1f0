/*
 * Listener for a share submission from the job-set screen. On success it posts a
 * ShareResultRunnable built from this listener, with the share and points it holds, to the
 * screen's handler11. Success and failure both set needRefresh; failure also logs the message.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyShareWork;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ShareSubmitListener extends WaitingTaskListener {

	final VZyJobSetActivity activity;
	final VZyShareWork shareWork;
	final int points;

	ShareSubmitListener(VZyJobSetActivity activity, NavigableHost owner,
			VZyShareWork shareWork, int points) {
		super(owner);
		this.activity = activity;
		this.shareWork = shareWork;
		this.points = points;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		activity.handler11.post(new ShareResultRunnable(this));
		activity.needRefresh = true;
	}
	
	@Override
    protected void taskFailed(int code, String msg, VReqResultContext context) {
		activity.needRefresh = true;
		LogUtils.d(msg );
    }
}
