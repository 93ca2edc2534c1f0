/*
 * Runs when the delete dialog is confirmed. It collects the apply books at the selected positions
 * and sends id-only copies of them to submitBookApplicationList, with UploadingBookDeleteCallback
 * handling the reply.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyApplyBookList;

class UploadingBookDeleteClickListener implements DialogInterface.OnClickListener {
	final VZyUploadingBookTaskActivity activity;
	UploadingBookDeleteClickListener(VZyUploadingBookTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		VZyApplyBookList catalogs = new VZyApplyBookList();
		VZyApplyBook catalog;
		VZyApplyBookList books = new VZyApplyBookList();
		for(int position : activity.selectedPositions){
			// The request item carries only the id; the original objects go into books, so the
			// callback removes those same objects from applyBooks.
			catalog = new VZyApplyBook();
			books.add(activity.applyBooks.get(position));
			catalog.setId(activity.applyBooks.get(position).getId());
			catalogs.add(catalog);
		}
		AppState.getHttpClient().submitBookApplicationList(
				"h", 
				catalogs, 
				new UploadingBookDeleteCallback(this, activity, books));
	}
}
