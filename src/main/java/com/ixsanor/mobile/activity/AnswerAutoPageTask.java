/*
 * Timer callback that does no paging itself; it posts an AnswerAutoPageRunnable to the activity's
 * handler so the work leaves the timer thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

class AnswerAutoPageTask extends TimerTask {
    final VZyShowStandardAnswerActivity activity;
    AnswerAutoPageTask(VZyShowStandardAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new AnswerAutoPageRunnable(this));
    }
}
