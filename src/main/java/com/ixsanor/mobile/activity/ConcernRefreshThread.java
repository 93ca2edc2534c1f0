/*
 * Thread whose only work is posting NotifyAdapterTask to the activity's handler, so the list
 * refresh runs on that handler's thread.
 */
package com.ixsanor.mobile.activity;

class ConcernRefreshThread extends Thread {
	final VZyConcernListActivity activity;
	
	ConcernRefreshThread(VZyConcernListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new NotifyAdapterTask(this));
	}

}
