/*
 * Holds the answer loaded by StandardAnswerLoadListener2 and, when run, shows its answers through
 * that listener's activity.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyStandardAnswer;

class StandardAnswerShowRunnable implements Runnable {
    final StandardAnswerLoadListener2 task;
    final VZyStandardAnswer answer;
    StandardAnswerShowRunnable(StandardAnswerLoadListener2 task, VZyStandardAnswer answer) {
        this.task = task;
        this.answer = answer;
    }

    @Override
    public void run() {
        task.activity.showAnswers(answer.getAnswers());
    }
}
