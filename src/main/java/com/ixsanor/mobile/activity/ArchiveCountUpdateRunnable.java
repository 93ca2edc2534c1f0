/*
 * Posted through the activity's handler, it writes AppState's subscribed-book count into
 * subscribeNumText as "共N册", for example "共3册" for three books.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class ArchiveCountUpdateRunnable implements Runnable {
	final ArchiveCountUpdateThread owner;
	ArchiveCountUpdateRunnable(ArchiveCountUpdateThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.subscribeNumText.setText("共"
				+ AppState.getSubscribedBooks().size() + "册");
	}
}
