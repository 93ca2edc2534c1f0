/*
 * Runnable that moves the jump screen on by calling its enterApp.
 */
package com.ixsanor.mobile.activity;

class GoToNextRunnable implements Runnable {

	final VZyJumpActivity activity;

	GoToNextRunnable(VZyJumpActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.enterApp();
	}
}
