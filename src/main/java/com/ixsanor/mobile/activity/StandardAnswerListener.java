/*
 * Receives the standard answer when a waiting task succeeds and hands its answers to the activity
 * by posting a StandardAnswerPostRunnable on the activity handler.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyStandardAnswer;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class StandardAnswerListener extends WaitingTaskListener {
    final VZyShowStandardAnswerActivity activity;
    StandardAnswerListener(VZyShowStandardAnswerActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        // Model argument 0 holds the answer; an empty VZyStandardAnswer is the fallback passed to
        // getModelArg.
        VZyStandardAnswer answer = context.<VZyStandardAnswer>getModelArg(0,
                new VZyStandardAnswer());
        // Posting keeps showAnswers on the handler's thread rather than the task's callback
        // thread.
        activity.handler.post(new StandardAnswerPostRunnable(this, answer));
    }
}
