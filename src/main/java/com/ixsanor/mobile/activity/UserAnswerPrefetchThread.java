/*
 * Thread that only posts the activity's loadTask to handler21, so the loading work runs on that
 * handler's thread.
 */
package com.ixsanor.mobile.activity;

class UserAnswerPrefetchThread extends Thread {
    final VZyShowUserAnswerActivity activity;
    UserAnswerPrefetchThread(VZyShowUserAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler21.post(activity.loadTask);
    }
}
