/*
 * After a question is submitted successfully, opens a confirm dialog saying the question was
 * received and will be reviewed. Failures fall to WaitingTaskListener's own handling.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.dialog.VZyConfirmDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;

class QuestionSubmitListener extends WaitingTaskListener {

	final VZyPracticePageActivity activity;

	QuestionSubmitListener(VZyPracticePageActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyConfirmDialog questionAlert = new VZyConfirmDialog(activity, "提示", "恭喜你，您的问题提交成功\n我们将及时审核", true);
		activity.openPage(questionAlert);
	}
}
