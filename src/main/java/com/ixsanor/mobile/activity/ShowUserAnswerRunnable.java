/*
 * Runnable that makes the answer screen rebuild its pages through reloadPages.
 */
package com.ixsanor.mobile.activity;

class ShowUserAnswerRunnable implements Runnable {
	final VZyShowUserAnswerActivity activity;
	ShowUserAnswerRunnable(VZyShowUserAnswerActivity a){
		activity = a;
	}
	@Override
	public void run() {
		activity.reloadPages();
	}
}
