/*
 * Writes AppState's new-book count into ingNumText as "共N册"; it runs when PendingCountUpdateThread
 * posts it to the activity's handler.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class PendingCountUpdateRunnable implements Runnable {
	final PendingCountUpdateThread owner;
	PendingCountUpdateRunnable(PendingCountUpdateThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.ingNumText.setText("共"
				+ AppState.getNewBooks().size() + "册");
	}
}
