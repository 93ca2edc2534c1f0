/*
 * Shows a confirmation message once the feedback request succeeds. Only success is overridden, so
 * waiting and failure handling stay with WaitingTaskListener, which receives the host passed in.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;

import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

class FeedbackSubmitTask extends WaitingTaskListener {

	final VZyShowUserAnswerActivity activity;
	FeedbackSubmitTask(VZyShowUserAnswerActivity a,NavigableHost target){
		super(target);
		activity = a;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.showMessage("你的意见已提交，我们会尽快核实回复！");
	}

}
