/*
 * On a successful load, stores the standard answer from model argument 0 on the activity. It then
 * posts page building to handler5, so pages are built from the stored answer when that handler
 * runs the task.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.model.VZyStandardAnswer;

import org.prilarex.comm.request.VReqResultContext;

class StandardAnswerLoadListener extends LoggingTaskListener {

	final VZyAnswerInfoActivity activity;
	
    StandardAnswerLoadListener(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        activity.loadedAnswer = context.getModelArg(0, new VZyStandardAnswer());
        activity.handler5.post(new ShowAnswersPostTask(this));
    }
}
