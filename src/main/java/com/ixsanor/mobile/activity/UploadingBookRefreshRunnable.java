/*
 * Redraws the adapter behind the activity's bookList, which must be a BaseAdapter.
 * UploadingBookRefreshThread posts it to the activity's handler.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class UploadingBookRefreshRunnable implements Runnable {
	final UploadingBookRefreshThread owner;
	UploadingBookRefreshRunnable(UploadingBookRefreshThread owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		((BaseAdapter) owner.activity.bookList.getAdapter()).notifyDataSetChanged();
	}
}
