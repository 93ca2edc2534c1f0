/*
 * Writes AppState's owned-book count into noNumText as "共N册"; it runs when DraftCountUpdateThread
 * posts it to the activity's handler.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class DraftCountUpdateRunnable implements Runnable {
	final DraftCountUpdateThread owner;
	DraftCountUpdateRunnable(DraftCountUpdateThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.noNumText.setText("共"
				+ AppState.getOwnedBooks().size() + "册");
	}
}
