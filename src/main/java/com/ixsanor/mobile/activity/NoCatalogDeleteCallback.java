/*
 * Finishes a delete request for no-catalog books. On success, each book with catalog info is
 * removed from AppState's owned books, keyed by catalog id, and from the activity's list. The
 * selected positions then go to the list's touch listener, delete mode is refreshed, and 9055 and
 * 9054 are fired.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class NoCatalogDeleteCallback extends WaitingTaskListener {
	final NoCatalogDeleteClickListener outer;
	final VZyBookList books;
	NoCatalogDeleteCallback(NoCatalogDeleteClickListener outer, NavigableHost target, VZyBookList books) {
		super(target);
		this.outer = outer;
		this.books = books;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		for(VZyBook book : books){
			if(book.hasCatalogInfo()){
				AppState.getOwnedBooks().remove(Long.valueOf(
						book.getCatalogInfo().getId()));
				outer.activity.books.remove(book);
			}
			// "9052" fires once for each book in the batch, including books without catalog info
			// that were not removed.
			outer.activity.notifyListener("9052", null);
		}
		outer.activity.swipeListView.getTouchListener().a(outer.activity.selectedPositions);
		outer.activity.refreshDeleteMode();
		outer.activity.notifyListener("9055", null);
		outer.activity.notifyListener("9054", null);
	}

}
