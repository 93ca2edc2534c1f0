/*
 * Timer job for the banner. Each run posts a HomeworkBannerTaskRunnable to the activity's handler,
 * so the page turn happens on that handler's thread, not on the timer thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

//轮播图翻页任务
class HomeworkBannerTask extends TimerTask {
	final VZySummerHomeworkActivity activity;
	HomeworkBannerTask(VZySummerHomeworkActivity a){
		activity = a;
	}

	@Override
	public void run() {
		activity.handler.post(new HomeworkBannerTaskRunnable(this));
       }
}
