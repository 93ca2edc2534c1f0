/*
 * Runnable that tells the followed-books list adapter its data changed and then updates the
 * activity's empty view; the cast requires that adapter to be a BaseAdapter.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class NotifyAdapterTask implements Runnable {
	final ConcernRefreshThread thread;
	
	NotifyAdapterTask(ConcernRefreshThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		((BaseAdapter) thread.activity.listView.getAdapter()).notifyDataSetChanged();
		thread.activity.updateEmptyView();
	}

}
