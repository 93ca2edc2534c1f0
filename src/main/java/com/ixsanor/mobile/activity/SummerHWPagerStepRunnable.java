/*
 * Moves the pager forward by one page with animation, and wraps to page 1 when the next step would
 * pass the last real page, which is count minus 2.
 */
package com.ixsanor.mobile.activity;

class SummerHWPagerStepRunnable implements Runnable {
    final SummerHWPagerTask task;

    SummerHWPagerStepRunnable(SummerHWPagerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int new_pos = this.task.activity.vp.getCurrentItem() + 1;
        if (new_pos > this.task.activity.vp.getAdapter().getCount() - 2) {
            this.task.activity.switchPage(1, true);
        } else {
            this.task.activity.switchPage(new_pos, true);
        }
    }
}
