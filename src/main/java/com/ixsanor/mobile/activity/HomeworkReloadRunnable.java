/*
 * When run, calls refreshUserInfo on the homework activity it was built with.
 */
package com.ixsanor.mobile.activity;

class HomeworkReloadRunnable implements Runnable {

	HomeworkReloadRunnable(VZyMyHomeworkActivity activity) {
		this.activity = activity;
	}

	final VZyMyHomeworkActivity activity;

	@Override
	public void run() {
		activity.refreshUserInfo();
	}

}
