/*
 * Timer task that, on each run, posts a step runnable built from itself to the activity's handler,
 * so that work runs on the handler's thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

class SummerHWPagerTimerTask extends TimerTask {
    final VZySearchSummerHWActivity activity;

    SummerHWPagerTimerTask(VZySearchSummerHWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.post(new SummerHWPagerStepRunnable2(this));
    }
}
