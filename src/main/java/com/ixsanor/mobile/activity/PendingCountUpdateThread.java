/*
 * The thread's run method only posts a PendingCountUpdateRunnable to the activity's handler, so
 * the label is set on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class PendingCountUpdateThread extends Thread {
	final VZyUploadTaskActivity activity;
	PendingCountUpdateThread(VZyUploadTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.post(new PendingCountUpdateRunnable(this));
	}
}
