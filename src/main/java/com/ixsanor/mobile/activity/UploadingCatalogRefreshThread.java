/*
 * The thread's run method only posts an UploadingCatalogRefreshRunnable to the activity's handler,
 * so the catalog list is redrawn on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class UploadingCatalogRefreshThread extends Thread {
	final VZyUploadingCataLogTaskActivity activity;
	UploadingCatalogRefreshThread(VZyUploadingCataLogTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.post(new UploadingCatalogRefreshRunnable(this));
	}
}
