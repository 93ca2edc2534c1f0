/*
 * Writes the size of AppState's catalog map into uploadNumText as "共N册". The leading empty string
 * only starts the concatenation and adds no text.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class BookCountUpdateRunnable implements Runnable {
	final BookCountUpdateThread owner;
	BookCountUpdateRunnable(BookCountUpdateThread owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.uploadNumText.setText(""
				+ "共" + AppState.getCatalogMap().size() + "册");
	}
}
