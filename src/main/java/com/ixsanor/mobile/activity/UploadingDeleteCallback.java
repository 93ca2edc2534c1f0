/*
 * Runs after a catalog deletion succeeds. For each book, it removes the book from the activity's
 * list and passes it to NotifyUserConcernUtils.cacheBookAndNotify. It also drops the book's
 * catalog id from AppState's catalog and hot-book maps and clears its catalog info. Afterwards the
 * selections go to the touch listener and delete mode is refreshed.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.NotifyUserConcernUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UploadingDeleteCallback extends WaitingTaskListener {
	final UploadingDeleteClickListener outer;
	final VZyBookList books;
	UploadingDeleteCallback(UploadingDeleteClickListener outer, NavigableHost target, VZyBookList books) {
		super(target);
		this.outer = outer;
		this.books = books;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		for(VZyBook book : books){
			outer.activity.books.remove(book);
			NotifyUserConcernUtils.cacheBookAndNotify(book, outer.activity);
			if(book.hasCatalogInfo()){
				AppState.getCatalogMap().remove(Long.valueOf(
						book.getCatalogInfo().getId()));
				AppState.getHotBooks().remove(Long.valueOf(
						book.getCatalogInfo().getId()));
			}
			// Catalog info is cleared only after the notify call and both map removals have used
			// it; clearing it earlier would skip those removals.
			book.setCatalogInfo(null);
			// "9055" fires once per book and once more at the end.
			outer.activity.notifyListener("9055", null);
		}
		outer.activity.bookListView.getTouchListener().a(outer.activity.selectedPositions);
		outer.activity.refreshDeleteMode();
		outer.activity.notifyListener("9055", null);
	}

}
