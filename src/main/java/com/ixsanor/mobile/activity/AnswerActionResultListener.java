/*
 * Applies a successful answer-action response to the answer activity. The optional integer
 * argument 1 sets the praise state before the icons are redrawn. Model argument 0 then supplies
 * the praise and trample counts. Each count is copied only when present, and then the count text
 * is refreshed.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAnswerAction;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AnswerActionResultListener extends WaitingTaskListener {

	final VZyAnswerInfoActivity activity;
	
    AnswerActionResultListener(VZyAnswerInfoActivity activity, NavigableHost host) {
    	super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
    	LogUtils.e("" + context.getReqStr() + "------------");
    	// Without argument 1 the previous praise state stays, and the icons are still redrawn from
    	// it.
    	if (context.hasArg(1)) {
    		activity.praiseState =  context.getIntArg(1);
    	}
    	activity.updatePraiseIcons();
    	VZyAnswerAction answerAction = context.getModelArg(0, new VZyAnswerAction());
    	if (answerAction.hasPraiseCount()) {
    		activity.praiseCount = answerAction.getPraiseCount();
    	}
    	if (answerAction.hasTrampleCount()) {
    		activity.treadCount = answerAction.getTrampleCount();
    	}
    	activity.updatePraiseText();
    }
}
