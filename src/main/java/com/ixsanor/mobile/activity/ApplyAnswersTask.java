/*
 * Runnable that applies the activity's standard and cached user answers after a successful chapter
 * load, using the time text the callback chose.
 */
package com.ixsanor.mobile.activity;

class ApplyAnswersTask implements Runnable {
	final ChapterLoadCallback parent;
	final String time;
	
	ApplyAnswersTask(ChapterLoadCallback parent, String time) {
		this.parent = parent;
		this.time = time;
	}
	
	@Override
	public void run() {
		parent.activity.loadAnswers(parent.activity.standardAnswers, parent.activity.cachedUserAnswers, time);
	}
}
