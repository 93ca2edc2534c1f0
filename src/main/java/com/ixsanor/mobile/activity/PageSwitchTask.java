/*
 * Runnable that only asks the main activity to refresh its user info.
 */
package com.ixsanor.mobile.activity;

class PageSwitchTask implements Runnable {

	final VZyMainActivity activity;

	PageSwitchTask(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshUserInfo();
	}
}
