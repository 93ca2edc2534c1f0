/*
 * Timer task that fires on the timer's thread and posts ResumeTipRunnable to the main activity's
 * UI thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

class ResumeTimerTask extends TimerTask {
	
	final VZyMainActivity activity;
	ResumeTimerTask(VZyMainActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.runOnUiThread(new ResumeTipRunnable(this));
	}
}
