/*
 * Re-applies the homework activity's current message count through setMessageCount.
 * HomeworkRefreshThread posts it to the activity's handler.
 */
package com.ixsanor.mobile.activity;

class HomeworkRefreshRunnable implements Runnable {

	HomeworkRefreshRunnable(HomeworkRefreshThread thread) {
		this.thread = thread;
	}

	final HomeworkRefreshThread thread;

	@Override
	public void run() {
		thread.activity.setMessageCount(thread.activity.getMessageCount());
	}

}
