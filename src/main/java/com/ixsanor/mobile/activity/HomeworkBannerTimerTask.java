/*
 * TimerTask whose every run posts a HomeworkBannerTimerRunnable to the activity's handler, so the
 * pager is only touched on that handler's thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

class HomeworkBannerTimerTask extends TimerTask {
	final VZySummerHomeworkActivity activity;
	HomeworkBannerTimerTask(VZySummerHomeworkActivity a){
		activity = a;
	}
	@Override
	public void run() {
		activity.handler.post(new HomeworkBannerTimerRunnable(this));
   }
}
