/*
 * Thread whose only work is posting a HomeworkRefreshRunnable2 to the activity's handler, where
 * the UI update happens.
 */
package com.ixsanor.mobile.activity;

class HomeworkRefreshThread2 extends Thread {
	final VZySummerHomeworkActivity activity;
	HomeworkRefreshThread2(VZySummerHomeworkActivity a){
		activity = a;
	}
	@Override
	public void run() {
		activity.handler.post(new HomeworkRefreshRunnable2(this));
	}
}
