/*
 * Ends an answer upload. Success shows a message that the answer is awaiting review and closes the
 * activity. Failure first goes to the parent handling, then may restore a list item.
 */
package com.v.zy.mobile.nouse;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AnswerUploadCallback extends WaitingTaskListener {
	final VZyUploadAnswerActivity answerActivity;
	final int uploadMode;
	
	AnswerUploadCallback(VZyUploadAnswerActivity answerActivity, NavigableHost host, int uploadMode) {
		super(host);
		this.answerActivity = answerActivity;
		this.uploadMode = uploadMode;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		answerActivity.showMessage("你的答案已提交审核，请等待审核结果.");
		answerActivity.finish();
	}
	
	@Override
	protected void taskFailed(int code, String info, VReqResultContext context) {
		super.taskFailed(code, info, context);
		// Only in upload mode 1 is plusItem appended back to the end of images; other modes leave
		// the list unchanged.
		if (uploadMode == 1) {
			answerActivity.images.add(answerActivity.plusItem);
		}
	}
}
