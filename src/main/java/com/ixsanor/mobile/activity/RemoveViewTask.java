/*
 * Runnable that removes the finished praise image from the activity's frame layout.
 */
package com.ixsanor.mobile.activity;

class RemoveViewTask implements Runnable {
	final PraiseAnimationListener listener;

	RemoveViewTask(PraiseAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.task.owner.activity.frameLayout.removeView(listener.view);
	}
}
