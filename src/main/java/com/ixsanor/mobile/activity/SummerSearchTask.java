/*
 * Runnable that sets the summer homework screen's message count to the unread count it reports.
 */
package com.ixsanor.mobile.activity;

class SummerSearchTask implements Runnable {
    final SummerSearchThread thread;

    SummerSearchTask(SummerSearchThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.activity.setMessageCount(this.thread.activity.getUnreadCount());
    }
}
