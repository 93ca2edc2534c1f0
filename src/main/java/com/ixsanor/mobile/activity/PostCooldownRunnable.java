package com.ixsanor.mobile.activity;

/**
 * Posted 60 seconds after a complaint is posted; it sets the activity's `canComment` flag back to
 * true.
 */
class PostCooldownRunnable implements Runnable {
    final BookComplainPostCallback callback;

    PostCooldownRunnable(BookComplainPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.canComment = true;
    }
}
