/*
 * Runnable used after a failed chapter load: it applies whatever standard and cached user answers
 * the activity already holds, stamped with the current local time.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.utils.VTimeUtil;

class ApplyAnswersFailedTask implements Runnable {
	final ChapterLoadCallback parent;
	
	ApplyAnswersFailedTask(ChapterLoadCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.loadAnswers(parent.activity.standardAnswers, parent.activity.cachedUserAnswers, VTimeUtil.getTimeText(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
	}
}
