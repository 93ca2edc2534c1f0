/*
 * Runs when the delete dialog is confirmed. It gathers the books at the selected positions and
 * sends catalogs holding only their catalog ids to submitCatalogList, with UploadingDeleteCallback
 * handling the reply.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyCatalogList;

class UploadingDeleteClickListener implements DialogInterface.OnClickListener {
	final VZyUploadingTaskActivity activity;
	UploadingDeleteClickListener(VZyUploadingTaskActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		VZyCatalogList catalogs = new VZyCatalogList();
		VZyCatalog catalog;
		VZyBook book;
		VZyBookList books = new VZyBookList();;
		for(int position : activity.selectedPositions){
			book = new VZyBook();
			catalog = new VZyCatalog();
			books.add(activity.books.get(position));
			// Every selected book must have catalog info, because its catalog id is read without a
			// check.
			catalog.setId(activity.books.get(position).getCatalogInfo().getId());
			catalogs.add(catalog);
		}
		AppState.getHttpClient().submitCatalogList(
				"h", 
				catalogs, 
				new UploadingDeleteCallback(this, activity, books));
	}
}
