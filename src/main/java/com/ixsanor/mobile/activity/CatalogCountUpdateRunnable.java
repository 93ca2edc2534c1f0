/*
 * Writes AppState's read-book count into edNumText as "共N册"; it runs when CatalogCountUpdateThread
 * posts it to the activity's handler.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class CatalogCountUpdateRunnable implements Runnable {
	final CatalogCountUpdateThread owner;
	CatalogCountUpdateRunnable(CatalogCountUpdateThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.edNumText.setText("共"
				+ AppState.getReadBooks().size() + "册");
	}
}
