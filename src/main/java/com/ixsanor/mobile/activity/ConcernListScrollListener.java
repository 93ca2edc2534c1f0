/*
 * Scroll listener for the followed-books list that sends event "9039" whenever scrolling stops
 * with the first item at the top.
 */
package com.ixsanor.mobile.activity;

import android.widget.AbsListView;

class ConcernListScrollListener implements AbsListView.OnScrollListener {
	final VZyConcernListActivity activity;
	
	ConcernListScrollListener(VZyConcernListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getFirstVisiblePosition() == 0) {// 这两个条件分别表示是否滚动停止并且滚动到了最顶端
			activity.notifyListener("9039", null);
		}
	}
	
	/**
	 * Per-frame scroll positions are not used; only the idle state checked above matters.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
}
