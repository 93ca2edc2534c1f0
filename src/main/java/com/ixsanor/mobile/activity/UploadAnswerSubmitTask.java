/*
 * Reacts to the answer submit request. Success shows the pending-review message and closes the
 * screen. Failure keeps the base error handling and, in mode 1, appends addPhotoPlaceholder back
 * to photoList.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;

import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

class UploadAnswerSubmitTask extends WaitingTaskListener {
	final VZyUploadAnswerNewActivity activity;
	final int mode;
	
	UploadAnswerSubmitTask(VZyUploadAnswerNewActivity a, NavigableHost target, int m){
		super(target);
		activity = a;
		mode = m;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.showMessage("你的答案已提交审核，请等待审核结果.");
		activity.finish();

	}

	@Override
	protected void taskFailed(int errorCode, String errorMessage,
			VReqResultContext context) {
		super.taskFailed(errorCode, errorMessage, context);
		// Mode 1 is the only mode that restores the placeholder; in other modes photoList is left
		// unchanged on failure.
		if(mode == 1)
			activity.photoList.add(activity.addPhotoPlaceholder);
	}
}
