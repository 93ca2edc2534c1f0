/*
 * After a successful request on the selected books, removes each one from the activity's list and
 * from AppState's book map, then refreshes edit mode.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ConcernTask extends WaitingTaskListener {

	final ConcernConfirmListener parent;
	final VZyBookList books;

	ConcernTask(ConcernConfirmListener parent, NavigableHost owner,
			VZyBookList books) {
		super(owner);
		this.parent = parent;
		this.books = books;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		for (VZyBook book : books) {
			parent.activity.books.remove(book);
			AppState.getBookMap().remove(Long.valueOf(book.getId()));
			// Event 9026 is sent once per removed book inside the loop and once more after it, so
			// n books give n + 1 notifications.
			parent.activity.notifyListener("9026", null);
		}
		parent.activity.listBook.getTouchListener().a(
				parent.activity.selectedPositions);
		parent.activity.refreshEditMode();
		parent.activity.notifyListener("9026", null);

	}
}
