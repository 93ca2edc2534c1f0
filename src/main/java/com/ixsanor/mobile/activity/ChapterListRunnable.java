/*
 * Runs on the practice page's handler and displays the chapter list that ChapterListLoadListener2
 * stored.
 */
package com.ixsanor.mobile.activity;

class ChapterListRunnable implements Runnable {

	ChapterListRunnable(ChapterListLoadListener2 listener) {
		this.listener = listener;
	}

	final ChapterListLoadListener2 listener;

	@Override
	public void run() {
		listener.activity.showChapterList();
	}

}
