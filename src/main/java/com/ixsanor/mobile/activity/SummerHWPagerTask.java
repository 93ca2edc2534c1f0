/*
 * Timer task that posts a pager step to the activity's handler, so the pager moves on the
 * handler's thread and not on the Timer thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

class SummerHWPagerTask extends TimerTask {
    final VZySearchSummerHWActivity activity;

    SummerHWPagerTask(VZySearchSummerHWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.post(new SummerHWPagerStepRunnable(this));
    }
}
