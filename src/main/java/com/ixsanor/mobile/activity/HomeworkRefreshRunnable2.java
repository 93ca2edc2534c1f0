/*
 * On the handler thread, updates the message count by passing the activity's resolved grade id to
 * setMsgNum.
 */
package com.ixsanor.mobile.activity;

class HomeworkRefreshRunnable2 implements Runnable {
	final HomeworkRefreshThread2 thread;
	HomeworkRefreshRunnable2(HomeworkRefreshThread2 t){
		thread = t;
	}
	@Override
	public void run() {
		// Change UI
		thread.activity.setMsgNum(thread.activity.resolveGradeId());
	}
}
