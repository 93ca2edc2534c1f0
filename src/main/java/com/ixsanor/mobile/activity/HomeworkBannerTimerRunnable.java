/*
 * Moves the banner pager to the next item with animation. It runs on the handler thread after
 * HomeworkBannerTimerTask posts it.
 */
package com.ixsanor.mobile.activity;

class HomeworkBannerTimerRunnable implements Runnable {
	final HomeworkBannerTimerTask task;
	HomeworkBannerTimerRunnable(HomeworkBannerTimerTask t){
		task = t;
	}
	@Override
	public void run() {
		task.activity.selectPage(task.activity.pager.getCurrentItem() + 1, true);
	}
}
