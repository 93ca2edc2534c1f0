package com.ixsanor.mobile.activity;

class DelayedUiPostThread extends Thread {

	final ScoreSyncListener listener;

	DelayedUiPostThread(ScoreSyncListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.handler11.post(new RefreshAfterSyncTask(this));
	}

}
