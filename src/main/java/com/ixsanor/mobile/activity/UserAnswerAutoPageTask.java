/*
 * Timer callback that posts a UserAnswerAutoPageRunnable to the activity's handler21, so the page
 * change runs on that handler's thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

class UserAnswerAutoPageTask extends TimerTask {
    final VZyShowUserAnswerActivity activity;
    UserAnswerAutoPageTask(VZyShowUserAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler21.post(new UserAnswerAutoPageRunnable(this));
    }
}
