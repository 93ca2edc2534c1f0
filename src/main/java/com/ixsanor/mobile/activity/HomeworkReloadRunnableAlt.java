/*
 * When run, calls refreshUserInfo on the homework activity it was built with.
 */
package com.ixsanor.mobile.activity;

class HomeworkReloadRunnableAlt implements Runnable {

	HomeworkReloadRunnableAlt(VZyMyHomeworkActivity activity) {
		this.activity = activity;
	}

	final VZyMyHomeworkActivity activity;

	@Override
	public void run() {
		activity.refreshUserInfo();
	}

}
