/*
 * Thread whose only work is to post a SignInSuccessRunnable onto the owning screen's handler11.
 */
package com.ixsanor.mobile.activity;

class SignInTask extends Thread {

	final ScoreSyncListener owner;

	SignInTask(ScoreSyncListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.handler11.post(new SignInSuccessRunnable(this));
	}

}
