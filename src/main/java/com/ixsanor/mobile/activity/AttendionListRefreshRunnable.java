/*
 * Runnable that makes the attention screen's book list redraw by notifying its adapter, which must
 * be a BaseAdapter.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class AttendionListRefreshRunnable implements Runnable {

	final VZyMyAttendionBookActivity activity;

	AttendionListRefreshRunnable(VZyMyAttendionBookActivity activity) {
		this.activity = activity;
	}

	public void run() {
		((BaseAdapter) activity.listBook.getAdapter()).notifyDataSetChanged();
	}
}
