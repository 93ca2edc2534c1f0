/*
 * Runs after a removal request succeeds. It drops each given book from the owning activity's book
 * list and from the global book map, then resyncs the list selection, refreshes edit mode and
 * notifies listeners with event 9026.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class BookRemoveListener extends WaitingTaskListener {

	final BookRemoveOwner activity;
	final VZyBookList books;

	BookRemoveListener(BookRemoveOwner activity, NavigableHost host, VZyBookList books) {
		super(host);
		this.activity = activity;
		this.books = books;
	}

	@Override
	protected void taskSucceed(VReqResultContext reqResultContext) {
		for(VZyBook book : books) {
			activity.activity.books.remove(book);
			// The global map is keyed by Long, so the id is boxed before removal.
			AppState.getBookMap().remove(Long.valueOf(book.getId()));
		}
		// Selection is updated only after every removal, so it is applied to the shortened list.
		activity.activity.bookList.getTouchListener().updateSelection(activity.activity.selectedPositions);
		activity.activity.refreshEditMode();
		activity.activity.notifyListener("9026", null);
	}

}
