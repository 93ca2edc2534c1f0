/*
 * Thread that only posts the activity's refreshRunnable to its handler, so the refresh runs on the
 * handler's thread.
 */
package com.ixsanor.mobile.activity;

class AnswerPrefetchThread extends Thread {
    final VZyShowStandardAnswerActivity activity;
    AnswerPrefetchThread(VZyShowStandardAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(activity.refreshRunnable);
    }
}
