/*
 * The thread's run method only posts a DraftCountUpdateRunnable to the activity's handler, so the
 * label is set on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class DraftCountUpdateThread extends Thread {
	final VZyUploadTaskActivity activity;
	DraftCountUpdateThread(VZyUploadTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.post(new DraftCountUpdateRunnable(this));
	}
}
