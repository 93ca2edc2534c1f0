/*
 * The thread's run method only posts a BookTotalUpdateRunnable to the activity's handler, so the
 * reload and the label run on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class BookTotalUpdateThread extends Thread {
	final VZyUploadTaskActivity activity;
	BookTotalUpdateThread(VZyUploadTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.handler.post(new BookTotalUpdateRunnable(this));
	}
}
