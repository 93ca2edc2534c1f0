/*
 * Thread whose only work is posting SummerSearchTask to the activity's handler, so the count
 * update runs on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class SummerSearchThread extends Thread {
    final VZySearchSummerHWActivity activity;

    SummerSearchThread(VZySearchSummerHWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.post(new SummerSearchTask(this));
    }
}
