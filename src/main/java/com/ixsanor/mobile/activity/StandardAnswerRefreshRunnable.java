/*
 * Runnable that reloads the answer on the standard answer screen by calling its loadAnswer method.
 */
package com.ixsanor.mobile.activity;

class StandardAnswerRefreshRunnable implements Runnable {
    final VZyShowStandardAnswerActivity activity;

    StandardAnswerRefreshRunnable(VZyShowStandardAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadAnswer();
    }
}
