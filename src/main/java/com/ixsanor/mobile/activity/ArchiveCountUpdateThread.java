/*
 * The thread's run method only posts an ArchiveCountUpdateRunnable to the activity's handler, so
 * the label is set on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class ArchiveCountUpdateThread extends Thread {
	final VZyUploadTaskActivity activity;
	ArchiveCountUpdateThread(VZyUploadTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.post(new ArchiveCountUpdateRunnable(this));
	}
}
