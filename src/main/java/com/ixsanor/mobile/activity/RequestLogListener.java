/*
 * Request callback that only logs: on success it writes the request string to the error log.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.LoggingTaskListener;

import org.prilarex.comm.request.VReqResultContext;

class RequestLogListener extends LoggingTaskListener {

	final VZyDowloadAnswerBookInfoActivity activity;

	RequestLogListener(VZyDowloadAnswerBookInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e("context:= " + context.getReqStr());
	}

	@Override
	protected void taskFailed(int errorContent, String errorCode,
			VReqResultContext context) {
		// Calling super keeps LoggingTaskListener's own failure handling unchanged.
		super.taskFailed(errorContent, errorCode, context);
	}

}
