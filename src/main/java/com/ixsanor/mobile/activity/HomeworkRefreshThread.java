/*
 * A thread whose only work is posting a HomeworkRefreshRunnable to the activity's handler, which
 * moves the count update onto that handler.
 */
package com.ixsanor.mobile.activity;

class HomeworkRefreshThread extends Thread {

	final VZyMyHomeworkActivity activity;

	HomeworkRefreshThread(VZyMyHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new HomeworkRefreshRunnable(this));
	}

}
