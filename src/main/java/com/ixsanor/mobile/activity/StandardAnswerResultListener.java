/*
 * On a successful standard answer request, keeps model argument 0 on the activity. It saves that
 * answer to the cache database together with the start time given at construction. It then builds
 * the pages directly inside the callback, not through a posted task.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyStandardAnswer;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class StandardAnswerResultListener extends WaitingTaskListener {
	final long startTime;
	final VZyAnswerInfoActivity activity;
	
    StandardAnswerResultListener(VZyAnswerInfoActivity activity, NavigableHost host, long startTime) {
    	super(host);
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        activity.loadedAnswer = context.getModelArg(0, new VZyStandardAnswer());
        AppState.getCacheDb().saveStandardAnswer(activity.loadedAnswer, startTime);
        activity.addPagesFromString(activity.loadedAnswer.getAnswers());
    }
}
