/*
 * Advances the banner pager one item with smooth scrolling. Wrapping past the last real page is
 * left to HomeworkPageChangeListener once the scroll settles.
 */
package com.ixsanor.mobile.activity;

class HomeworkBannerTaskRunnable implements Runnable {
	final HomeworkBannerTask task;
	HomeworkBannerTaskRunnable(HomeworkBannerTask t){
		task = t;
	}
	@Override
	public void run() {
		task.activity.selectPage(task.activity.pager.getCurrentItem() + 1, true);
	}
}
