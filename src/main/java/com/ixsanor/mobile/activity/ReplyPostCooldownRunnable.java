package com.ixsanor.mobile.activity;

/**
 * Posted 60 seconds after a reply succeeds; it sets the activity's `canReply` flag back to true.
 */
class ReplyPostCooldownRunnable implements Runnable {
    final ReplyPostCallback callback;

    ReplyPostCooldownRunnable(ReplyPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.canReply = true;
    }
}
