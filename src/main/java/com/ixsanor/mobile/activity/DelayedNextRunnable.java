/*
 * Runnable that moves the jump screen on by calling its enterApp.
 */
package com.ixsanor.mobile.activity;

class DelayedNextRunnable implements Runnable {

	final VZyJumpActivity activity;

	DelayedNextRunnable(VZyJumpActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.enterApp();
	}
}
