/*
 * Handles the school-info check: when the first boolean argument is true, the main activity
 * schedules the school prompt.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.LoggingTaskListener;

import org.prilarex.comm.request.VReqResultContext;

class SchoolInfoCallback extends LoggingTaskListener {

	final VZyMainActivity activity;

	SchoolInfoCallback(VZyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		// Logs the request string at error level on every success.
		LogUtils.e("context:= " + result.getReqStr());
		boolean needConcernSchool = result.getBooleanArg(0);
		if (needConcernSchool) {
			activity.scheduleSchoolLoad();
		}
	}
}
