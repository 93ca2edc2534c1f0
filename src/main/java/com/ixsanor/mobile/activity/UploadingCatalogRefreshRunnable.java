/*
 * Redraws the adapter behind the activity's listBook, which must be a BaseAdapter.
 * UploadingCatalogRefreshThread posts it to the activity's handler.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class UploadingCatalogRefreshRunnable implements Runnable {
	final UploadingCatalogRefreshThread owner;
	UploadingCatalogRefreshRunnable(UploadingCatalogRefreshThread owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		((BaseAdapter) owner.activity.listBook.getAdapter()).notifyDataSetChanged();
	}
}
