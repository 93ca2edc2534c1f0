/*
 * Run by handler4 after the 60000 ms delay set in AdviceSubmitCallback, it sets canSubmit back to
 * true.
 */
package com.ixsanor.mobile.activity;

class ResetSubmitFlagRunnable implements Runnable {

	final AdviceSubmitCallback callback;

	ResetSubmitFlagRunnable(AdviceSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.canSubmit = true;
	}
}
