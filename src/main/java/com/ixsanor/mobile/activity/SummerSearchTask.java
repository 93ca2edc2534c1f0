package com.ixsanor.mobile.activity;

class SummerSearchTask implements Runnable {
    final SummerSearchThread thread;

    SummerSearchTask(SummerSearchThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        VZySearchSummerHWActivity.access$3900(this.thread.activity, this.thread.activity.getUnreadCount());
    }
}
