/*
 * Request listener for the book screen. On success it only logs the request string, and failures
 * go to LoggingTaskListener; no screen state changes.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.LoggingTaskListener;

import org.prilarex.comm.request.VReqResultContext;

class SimpleTaskCallback extends LoggingTaskListener {
	final VZyBookInfoActivity activity;


	SimpleTaskCallback(VZyBookInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		LogUtils.e("context:= "+ result.getReqStr());
	}

	@Override
	protected void taskFailed(int state, String msg, VReqResultContext context) {
		super.taskFailed(state, msg, context);
	}

}
