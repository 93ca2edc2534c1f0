/*
 * Runnable that sets the parent task's fragment canCommit back to true.
 */
package com.v.zy.mobile.activity.fragments;

class RandomCommitEnableRunnable implements Runnable {

	final RandomCommitTask parent;

	RandomCommitEnableRunnable(RandomCommitTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.canCommit = true;
	}
}
