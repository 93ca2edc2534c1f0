package com.ixsanor.mobile.activity;

class EnterAppRunnable implements Runnable {

	final VZyJumpActivity activity;

	EnterAppRunnable(VZyJumpActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.enterApp();
	}
}
