/*
 * Runs after a no-catalog book's answers are submitted successfully. It stores the returned
 * catalog on the clicked book and files the book in AppState's new-books map under the catalog id.
 * It then removes that id from the owned books, fires 9054 and 9052, and opens a
 * VZyUploadRemindDialog.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyUploadRemindDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyCatalog;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class NoCatalogUploadCallback extends WaitingTaskListener {

	final NoCatalogUploadClickListener owner;
	NoCatalogUploadCallback(NoCatalogUploadClickListener thread, NavigableHost target) {
		super(target);
		this.owner = thread;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		VZyCatalog catalog = context.getModelArg(0, new VZyCatalog());
		owner.book.setCatalogInfo(catalog);
		// Both maps use the returned catalog's id as the key, so the owned-book entry is removed
		// under the same id that the new-books entry is added with.
		AppState.getNewBooks().put(catalog.getId(), owner.book);
		AppState.getOwnedBooks().remove(Long.valueOf(catalog.getId()));
		owner.host.activity.notifyListener("9054", null);
		owner.host.activity.notifyListener("9052", null);
		owner.host.activity
				.openPage(new VZyUploadRemindDialog(
						owner.host.activity,
						50));
	}

}
