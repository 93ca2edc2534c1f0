/*
 * Carries an answer captured by StandardAnswerListener and, when run, passes its answers list to
 * the activity's showAnswers.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyStandardAnswer;

class StandardAnswerPostRunnable implements Runnable {
    final StandardAnswerListener listener;
    final VZyStandardAnswer answer;
    StandardAnswerPostRunnable(StandardAnswerListener listener, VZyStandardAnswer answer) {
        this.listener = listener;
        this.answer = answer;
    }

    @Override
    public void run() {
        listener.activity.showAnswers(answer.getAnswers());
    }
}
