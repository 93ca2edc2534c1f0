/*
 * Runnable that scrolls the search result list held by the callback's activity back to its first
 * row.
 */
package com.ixsanor.mobile.activity;

import android.widget.ListView;

class ScrollToTopRunnable implements Runnable {

	final SearchResultCallback task;

	ScrollToTopRunnable(SearchResultCallback task) {
		this.task = task;
	}

	public void run() {
		ListView list = task.activity.pullList.getRefreshableView();
		list.setSelection(0);
	}
}
