/*
 * Reacts to a finished question submission: only success is overridden, which shows a
 * review-pending notice on the activity and then finishes it.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class QuestionSubmitCallback2 extends WaitingTaskListener {

	final VZyUploadQuestionActivity activity;
	QuestionSubmitCallback2(VZyUploadQuestionActivity activity,
			NavigableHost target) {
		super(target);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.showMessage("题目已提交审核");
		activity.finish();
	}

}
