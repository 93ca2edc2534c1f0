/*
 * The thread's run method only posts an UploadingBookRefreshRunnable to the activity's handler, so
 * the adapter is redrawn on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class UploadingBookRefreshThread extends Thread {
	final VZyUploadingBookTaskActivity activity;
	UploadingBookRefreshThread(VZyUploadingBookTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.handler.post(new UploadingBookRefreshRunnable(this));
	}
}
