/*
 * Handles a loaded standard answer: it saves the answer in the cache database under answerId, then
 * posts a StandardAnswerShowRunnable so the activity displays its answers.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.model.VZyStandardAnswer;

import org.prilarex.comm.request.VReqResultContext;

class StandardAnswerLoadListener2 extends LoggingTaskListener {
    final VZyShowStandardAnswerActivity activity;
    final long answerId;
    StandardAnswerLoadListener2(VZyShowStandardAnswerActivity activity, long answerId) {
        this.activity = activity;
        this.answerId = answerId;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyStandardAnswer answer = context.<VZyStandardAnswer>getModelArg(0,
                new VZyStandardAnswer());

        // The answer is cached under the answerId given at construction, not an id read from the
        // result, and before display is posted.
        AppState.getCacheDb().saveStandardAnswer(answer, answerId);
        activity.handler.post(new StandardAnswerShowRunnable(this, answer));
    }
}
