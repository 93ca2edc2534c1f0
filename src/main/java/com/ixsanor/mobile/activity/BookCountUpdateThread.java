/*
 * The thread's run method only posts a BookCountUpdateRunnable to the activity's handler, so the
 * label is set on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class BookCountUpdateThread extends Thread {
	final VZyUploadTaskActivity activity;
	BookCountUpdateThread(VZyUploadTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.post(new BookCountUpdateRunnable(this));
	}
}
