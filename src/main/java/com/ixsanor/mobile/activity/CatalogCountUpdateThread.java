/*
 * The thread's run method only posts a CatalogCountUpdateRunnable to the activity's handler, so
 * the label is set on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class CatalogCountUpdateThread extends Thread {
	final VZyUploadTaskActivity activity;
	CatalogCountUpdateThread(VZyUploadTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.post(new CatalogCountUpdateRunnable(this));
	}
}
