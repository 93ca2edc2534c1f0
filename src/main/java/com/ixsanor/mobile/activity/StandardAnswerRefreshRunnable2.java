/*
 * Carries an answer from a StandardAnswerRefreshListener and, when run, passes the answer's
 * answers list to showAnswers on that listener's activity.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyStandardAnswer;

class StandardAnswerRefreshRunnable2 implements Runnable {
    final StandardAnswerRefreshListener listener;
    final VZyStandardAnswer answer;
    StandardAnswerRefreshRunnable2(StandardAnswerRefreshListener listener, VZyStandardAnswer answer) {
        this.listener = listener;
        this.answer = answer;
    }

    @Override
    public void run() {
        listener.activity.showAnswers(answer.getAnswers());
    }
}
