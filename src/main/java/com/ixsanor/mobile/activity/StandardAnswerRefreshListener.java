package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyStandardAnswer;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class StandardAnswerRefreshListener extends WaitingTaskListener {
    final VZyShowStandardAnswerActivity activity;
    final long answerId;
    StandardAnswerRefreshListener(VZyShowStandardAnswerActivity activity, NavigableHost host, long answerId) {
        super(host);
        this.activity = activity;
        this.answerId = answerId;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyStandardAnswer answer = context.<VZyStandardAnswer>getModelArg(0,
                new VZyStandardAnswer());

        // Saving comes before posting, so the cache already holds the new answer when it is shown.
        AppState.getCacheDb().saveStandardAnswer(answer, answerId);
        activity.handler.post(new StandardAnswerRefreshRunnable2(this, answer));
    }
}
