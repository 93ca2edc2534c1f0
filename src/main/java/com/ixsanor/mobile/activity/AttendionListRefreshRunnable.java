package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class RefreshAdapterRunnable implements Runnable {

	final VZyMyAttendionBookActivity activity;

	RefreshAdapterRunnable(VZyMyAttendionBookActivity activity) {
		this.activity = activity;
	}

	public void run() {
		((BaseAdapter) activity.listBook.getAdapter()).notifyDataSetChanged();
	}
}
