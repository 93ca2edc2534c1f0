/*
 * Success callback that opens VZyShowTestPaperActivity for the test paper returned by a request
 * made on VZyMessageActivity.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyTestPaper;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class TestPaperTask extends WaitingTaskListener {

	final VZyMessageActivity activity;

	TestPaperTask(VZyMessageActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		// Reads the first result argument as a VZyTestPaper and passes it under paperKey, the only
		// data the next screen receives here.
		VZyTestPaper paper = result.getModelArg(0, new VZyTestPaper());
		VParams params = activity.buildParams(
				VZyShowTestPaperActivity.paperKey, paper);
		activity.startActivity(activity.createIntentWithParams(
				VZyShowTestPaperActivity.class, params));
	}
}
