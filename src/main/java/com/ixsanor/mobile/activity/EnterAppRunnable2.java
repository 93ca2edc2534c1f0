package com.ixsanor.mobile.activity;

class EnterAppRunnable2 implements Runnable {

	final VZyJumpActivity activity;

	EnterAppRunnable2(VZyJumpActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.enterApp();
	}
}
