package com.ixsanor.mobile.activity;

class PendingCountUpdateThread extends Thread {
	final VZyUploadTaskActivity activity;
	PendingCountUpdateThread(VZyUploadTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler26.post(new PendingCountUpdateRunnable(this));
	}
}
