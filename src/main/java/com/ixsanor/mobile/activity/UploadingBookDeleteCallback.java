/*
 * Runs after an apply-book deletion succeeds. It removes each book from the activity's applyBooks
 * and, by id, from AppState's apply-book map, then toggles edit mode.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyApplyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UploadingBookDeleteCallback extends WaitingTaskListener {
	final UploadingBookDeleteClickListener outer;
	final VZyApplyBookList books;
	UploadingBookDeleteCallback(UploadingBookDeleteClickListener outer, NavigableHost target, VZyApplyBookList books) {
		super(target);
		this.outer = outer;
		this.books = books;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		for(VZyApplyBook book : books){
			outer.activity.applyBooks.remove(book);
			AppState.getApplyBookMap().remove(Long.valueOf(
					book.getId()));
			// "9023" fires once per removed book and once more after edit mode is toggled.
			outer.activity.notifyListener("9023", null);
		}
		outer.activity.toggleEditMode();
		outer.activity.notifyListener("9023", null);
	}

}
