/*
 * Timer task that fires on the timer's thread and posts SchoolTipRunnable to the main activity's
 * UI thread.
 */
package com.ixsanor.mobile.activity;

import java.util.TimerTask;

class SchoolLoadTask extends TimerTask {

	final VZyMainActivity activity;

	SchoolLoadTask(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.runOnUiThread(new SchoolTipRunnable(this));
	}
}
