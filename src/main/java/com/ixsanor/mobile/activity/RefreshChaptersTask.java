/*
 * Runnable that redraws the activity's chapter view after ChapterListListener has stored new
 * chapters.
 */
package com.ixsanor.mobile.activity;

class RefreshChaptersTask implements Runnable {
	final ChapterListListener listener;
	
	RefreshChaptersTask(ChapterListListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.refreshChapterView();
	}
}
