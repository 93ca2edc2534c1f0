/*
 * Handles the reply that loads upload tasks for VZyUploadTaskActivity. Reply arguments 0, 1 and 2
 * each become a fresh map keyed by catalog id: AppState's new, read and owned books, in that
 * order. The activity then refreshes its counts.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.util.HashMap;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UploadTaskLoadCallback extends WaitingTaskListener {

	final VZyUploadTaskActivity activity;

	UploadTaskLoadCallback(VZyUploadTaskActivity activity, NavigableHost target) {
		super(target);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		VZyBookList books = context.getModelArg(0, new VZyBookList());
		// Books without catalog info are skipped. For books that share a catalog id, only the last
		// one is kept, so books with ids 5, 5 and 7 give a two-entry map.
		HashMap<Long, VZyBook> newBooks = new HashMap<Long, VZyBook>();
		for (VZyBook book : books) {
			if (book.hasCatalogInfo()) {
				newBooks.put(book.getCatalogInfo().getId(), book);
			}
		}
		AppState.setNewBooks(newBooks);
		// The books variable is reused for argument 1, and again for argument 2 below; each
		// replaces the previous AppState map completely.
		books = context.getModelArg(1, new VZyBookList());
		HashMap<Long, VZyBook> readBooks = new HashMap<Long, VZyBook>();
		for (VZyBook book : books) {
			if (book.hasCatalogInfo()) {
				readBooks.put(book.getCatalogInfo().getId(), book);
			}
		}
		AppState.setReadBooks(readBooks);
		books = context.getModelArg(2, new VZyBookList());
		HashMap<Long, VZyBook> ownedBooks = new HashMap<Long, VZyBook>();
		for (VZyBook book : books) {
			if (book.hasCatalogInfo()) {
				ownedBooks.put(book.getCatalogInfo().getId(), book);
			}
		}
		AppState.setOwnedBooks(ownedBooks);

		activity.refreshCounts();
	}
}
