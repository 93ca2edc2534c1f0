/*
 * Replaces the activity's bookList with the cache database's download books, then shows that
 * list's getCount() in downloadNumText as "共N册". The count is taken after the field is reassigned,
 * so it always matches the newly loaded list.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class BookTotalUpdateRunnable implements Runnable {

	final BookTotalUpdateThread owner;
	BookTotalUpdateRunnable(BookTotalUpdateThread owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.bookList = AppState.getCacheDb().getDownloadBooks();
		owner.activity.downloadNumText.setText("共" + owner.activity.bookList.getCount()
				+ "册");
	}
}
